package com.mabeijianxi.smallvideorecord2;

/**
 * Stand-in for small-video-record2's Log helper (com.mabeijianxi:small-video-record2, not served):
 * writes to the Android log.
 */
public class Log {
    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
