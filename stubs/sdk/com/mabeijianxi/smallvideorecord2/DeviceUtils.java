package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

/**
 * Stand-in for small-video-record2's DeviceUtils (com.mabeijianxi:small-video-record2, not served):
 * device checks.
 */
public class DeviceUtils {
    /** True on ZTE phones, whose storage path may differ. */
    public static boolean isZte() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("zte");
    }
}
