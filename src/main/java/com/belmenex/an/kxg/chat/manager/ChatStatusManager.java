package com.belmenex.an.kxg.chat.manager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * Keeps the IM online status of the logged-in account: it follows the SDK's online-status
 * notices once registered, and is read again from the SDK at start and after a login.
 */
public class ChatStatusManager {
    private static StatusCode status = StatusCode.UNLOGIN;

    private static final Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            status = code;
        }
    };

    public static void register(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }

    public static void syncStatus() {
        status = NIMClient.getStatus();
    }

    public static void onImLogin() {
        syncStatus();
    }
}
