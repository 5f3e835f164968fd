/*
 * Finds the current process's name by matching its pid among the running app processes reported by
 * ActivityManager.
 */
package com.belmenex.an.kxg.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class SystemUtil {
    public static final String getProcessName(Context context) {
        final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        String processName = null;

        // Polls until a non-empty name is found, sleeping 100 ms between scans; an interrupt is
        // only printed, so the loop goes on and the method returns only once it has a name.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
