// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

/** Vendor push registration: a device service, so registering does nothing here. */
public class NIMPushClient {
    public static void registerMiPush(Context context, String certificateName, String appId, String appKey) {
    }

    public static void registerHWPush(Context context, String certificateName) {
    }
}
