// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

/** Entry point: init starts an empty in-memory store and logs in with the given info, if any. */
public class NIMClient {
    private static final AuthServiceImpl authService = new AuthServiceImpl();
    private static final MsgServiceImpl msgService = new MsgServiceImpl();

    /**
     * The context and SDKOptions are ignored, while the real SDK configures itself from its
     * options. Each call also replaces the NimStore, dropping every message, contact, observer and
     * pending event it held.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimStore.reset();
        if (info != null) {
            authService.login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class) {
            return (T) authService;
        }
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            return (T) msgService;
        }
        throw new IllegalArgumentException("No such service: " + clazz.getName());
    }

    public static StatusCode getStatus() {
        return NimStore.get().status;
    }

    public static void toggleNotification(boolean on) {
        NimStore.get().notificationEnabled = on;
    }
}
