package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's Poi (BaiduMapSDK_Location, not served): a point of interest
 * near a location. The stand-in client finds none (BDLocation.getPoiList is empty).
 */
public class Poi {
}
