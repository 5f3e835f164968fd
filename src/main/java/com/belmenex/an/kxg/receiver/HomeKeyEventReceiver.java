package com.belmenex.an.kxg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Hears the system dialogs closing (Intent.ACTION_CLOSE_SYSTEM_DIALOGS) and notes when the cause
 * is the Home key, the recent-apps key or the screen lock.
 */
public class HomeKeyEventReceiver extends BroadcastReceiver {
    private static final String TAG = "HomeKeyEventReceiver";
    private static final String SYSTEM_REASON = "reason";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra(SYSTEM_REASON);
            if ("homekey".equals(reason) || "recentapps".equals(reason) || "lock".equals(reason)) {
                Log.i(TAG, "system key: " + reason);
            }
        }
    }
}
