package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' MobclickAgent (part of com.umeng.umsdk:common, not used: see
 * UMConfigure). Page sessions are counted locally and sent nowhere.
 */
public class MobclickAgent {
    private static int resumed;

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        if (resumed > 0) {
            resumed--;
        }
    }
}
