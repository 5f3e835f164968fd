package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface (cn.jiguang.sdk:jpush, not served). Push is a device
 * service: nothing is registered and no message arrives.
 */
public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Does nothing in this stub, unlike JPush, which starts its push service.
     */
    public static void init(Context context) {
    }
}
