package com.baidu.location;

/**
 * Stand-in for Baidu location SDK's BDAbstractLocationListener (BaiduMapSDK_Location, not served):
 * receives each location result.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
