package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport). The served 4.1.9.3 aar
 * is not used: its init tries to load the Android-only native library libBugly_Native.so and
 * starts an upload to Bugly's servers. Crash reporting is a service: this keeps the app id and
 * reports nothing.
 */
public class CrashReport {
    private static String appId;
    private static boolean debug;

    public static void initCrashReport(Context context, String crashReportAppID, boolean isDebug) {
        appId = crashReportAppID;
        debug = isDebug;
    }
}
