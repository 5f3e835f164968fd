/*
 * Collects request headers in insertion order and ignores any pair whose key or value is null.
 */
package com.http;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpHeaders implements Serializable {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void addHeader(String key, String value) {
        // A repeated key replaces the earlier value but keeps the position it was first inserted
        // at.
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    @Override
    public String toString() {
        return "HttpHeaders{" +
                "headersMap=" + headersMap +
                '}';
    }
}
