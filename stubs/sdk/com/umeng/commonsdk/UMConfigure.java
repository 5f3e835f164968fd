package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng common SDK's UMConfigure (com.umeng.umsdk:common). The served 9.8.9 aar is not
 * used: its UMConfigure class fails JVM verification under Robolectric ("Expecting a stackmap
 * frame"), and the SDK reports to Umeng's servers. Analytics is a service: this keeps the settings
 * and sends nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;
    private static boolean logEnabled;

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        appKey = appkey;
        channel = channelName;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
