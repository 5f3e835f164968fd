package com.mabeijianxi.smallvideorecord2;

import java.io.File;

/**
 * Stand-in for small-video-record2's FileUtils (com.mabeijianxi:small-video-record2, not served):
 * file helpers.
 */
public class FileUtils {
    /** Deletes the directory (or file) and everything in it; false when a path is null or left. */
    public static boolean deleteDir(String path) {
        return path != null && deleteDir(new File(path));
    }

    private static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete();
    }
}
