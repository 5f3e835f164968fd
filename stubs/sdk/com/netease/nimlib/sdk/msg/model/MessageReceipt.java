// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** The peer (session id) has read the messages sent to it up to time. */
public class MessageReceipt implements Serializable {
    private final String sessionId;
    private final long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
