package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's Poi (BaiduMapSDK_Location, not served): a point of interest
 * near a location. The stand-in client finds none, so none is made.
 */
public class Poi {
    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
