package com.mabeijianxi.smallvideorecord2;

/**
 * Stand-in for small-video-record2's JianXiCamera (com.mabeijianxi:small-video-record2, not
 * served). The library is a camera recorder and FFmpeg encoder built on Android-only native code:
 * here it keeps its settings and encodes nothing.
 */
public class JianXiCamera {
    private static String videoCachePath;
    private static boolean debug;
    private static String logPath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static void initialize(boolean isDebug, String logFile) {
        debug = isDebug;
        logPath = logFile;
    }
}
