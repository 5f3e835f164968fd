// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

/**
 * Login against the in-memory store: any non-empty account and token is accepted. Tests make the
 * server kick the account out with
 * {@code ((AuthServiceImpl) NIMClient.getService(AuthService.class)).kickOut()}.
 */
public final class AuthServiceImpl implements AuthService, AuthServiceObserver {
    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account and token log in here, with no token check; the real SDK has the
        // server verify the token, and the server can refuse it.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return NimStore.Future.failed(ResponseCode.RES_EPASSWORD);
        }
        final NimStore store = NimStore.get();
        NimStore.post(new Runnable() {
            @Override
            public void run() {
                store.notify("onlineStatus", StatusCode.LOGINING);
                store.notify("onlineStatus", StatusCode.LOGINED);
                store.notify("loginSync", LoginSyncStatus.BEGIN_SYNC);
                store.notify("loginSync", LoginSyncStatus.SYNC_COMPLETED);
            }
        });
        store.login(info.getAccount());
        return NimStore.Future.success(info);
    }

    @Override
    public void logout() {
        end(StatusCode.UNLOGIN);
    }

    /** For tests: the logged-in account is kicked out, as by a login elsewhere. */
    public void kickOut() {
        if (NimStore.get().account != null) {
            end(StatusCode.KICKOUT);
        }
    }

    private void end(final StatusCode reason) {
        final NimStore store = NimStore.get();
        store.logout(reason);
        NimStore.post(new Runnable() {
            @Override
            public void run() {
                store.notify("onlineStatus", reason);
            }
        });
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimStore.get().observe("onlineStatus", observer, register);
    }

    @Override
    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        NimStore.get().observe("loginSync", observer, register);
    }
}
