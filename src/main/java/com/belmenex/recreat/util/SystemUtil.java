/*
 * Finds the name of the current process by matching this process's pid against the
 * ActivityManager's list of running app processes. It blocks the calling thread, retrying until a
 * match with a non-empty name appears.
 */
package com.belmenex.recreat.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 获取进程
 */

public class SystemUtil {
    /**
     * 获取进程名，找不到时每隔100毫秒重试
     */
    public static final String getProcessName(Context context) {
        String processName = null;

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // The loop has no retry limit. It returns only once a non-empty name is found, so the call
        // can block indefinitely.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }

            // go home
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            // take a rest and again
            try {
                // The scans are 100 ms apart. An interrupt is printed, and the loop keeps going
                // instead of stopping.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
