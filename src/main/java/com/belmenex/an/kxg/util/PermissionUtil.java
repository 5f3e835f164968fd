/*
 * Checks and requests the app's runtime permissions through the PermissionHelper singleton, which
 * every call obtains with the application instance. isPermission checks the same permissions that
 * initPermission requests, while isVideoPermission checks only the audio and camera pair.
 */
package com.belmenex.an.kxg.util;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.SYSTEM_ALERT_WINDOW;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;

import com.belmenex.an.kxg.app.App;

import zzr.com.common.permission.PermissionHelper;

public class PermissionUtil {
    //检查是否已获取所有权限
    public static boolean isPermission() {
        // The && chain stops at the first missing permission, so the result is false as soon as
        // one is absent and the later checks are skipped.
        return PermissionHelper.getInstance(App.getInstance()).hasPermission(RECORD_AUDIO) &&
                PermissionHelper.getInstance(App.getInstance()).hasPermission(ACCESS_FINE_LOCATION) &&
                PermissionHelper.getInstance(App.getInstance()).hasPermission(READ_EXTERNAL_STORAGE) &&
                PermissionHelper.getInstance(App.getInstance()).hasPermission(WRITE_EXTERNAL_STORAGE) &&
                PermissionHelper.getInstance(App.getInstance()).hasPermission(CAMERA)&&
                PermissionHelper.getInstance(App.getInstance()).hasPermission(READ_PHONE_STATE)&&
                PermissionHelper.getInstance(App.getInstance()).hasPermission(SYSTEM_ALERT_WINDOW);
    }

    public static boolean isVideoPermission() {
        return PermissionHelper.getInstance(App.getInstance()).hasPermission(RECORD_AUDIO) &&
                PermissionHelper.getInstance(App.getInstance()).hasPermission(CAMERA);
    }

    public static void initPermission(Activity activity) {
        // All permissions are passed in one call on the given activity; isPermission can be called
        // afterwards to see whether every one was granted.
        PermissionHelper.getInstance(App.getInstance()).requestPermissions(activity, RECORD_AUDIO,
                ACCESS_FINE_LOCATION,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
                CAMERA,
                READ_PHONE_STATE,
                SYSTEM_ALERT_WINDOW
                );
    }
}
