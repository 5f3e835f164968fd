/*
 * Looks up chat users by account and caches them in static collections for the life of the
 * process. On a miss, getUserInfo returns what is cached and starts one backend lookup for that
 * account. The loading set stops repeated misses from sending duplicate requests while a lookup is
 * pending. When a reply arrives the user is cached, and each registered listener gets a one-item
 * list with that account, so names first shown as the raw account can be rebuilt.
 */
package com.belmenex.an.kxg.chat.helper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.functions.Consumer;

/**
 * User info of chat accounts (account = backend user_no), cached after one lookup by user number.
 * An account not yet known shows as itself; listeners are told when its info arrives.
 */
public class ChatHelper {
    /**
     * Entries are only added, never removed or refreshed, so a cached user stays as first fetched.
     */
    private static final Map<String, UserInfoBean> users = new HashMap<>();
    private static final Set<String> loading = new HashSet<>();
    private static final List<ChatListeners.TypingListener> listeners = new ArrayList<>();

    /** The cached user of the account, or null; a lookup is started when missing. */
    public static UserInfoBean getUserInfo(String account) {
        // Returns null on a miss even though a lookup is now pending; callers learn the result
        // only through the listeners.
        UserInfoBean user = users.get(account);
        if (user == null) {
            loadUserInfo(account);
        }
        return user;
    }

    /** The nickname, or the account while the nickname is unknown. */
    public static String getUserDisplayName(String account) {
        UserInfoBean user = getUserInfo(account);
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            return user.getNickname();
        }
        return account;
    }

    public static String getUserNickname(String userNo) {
        return getUserDisplayName(userNo);
    }

    public static String getTitle(String sessionId) {
        return getUserDisplayName(sessionId);
    }

    public static void registerListener(ChatListeners.TypingListener listener) {
        // A listener already present is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterListener(ChatListeners.TypingListener listener) {
        listeners.remove(listener);
    }

    private static void loadUserInfo(final String account) {
        // Empty accounts are never looked up. Set.add returning false means a lookup for the
        // account is already under way.
        if (TextUtils.isEmpty(account) || !loading.add(account)) {
            return;
        }
        UserInfoBean request = new UserInfoBean();
        request.setUser_no(account);
        ApiRequest.send(ApiRequest.buildRequest(request, ActionNames.createActionBean(
                ActionNames.ModuleNames.userModule, ActionNames.userinfoGetByUserNo)),
                new TypeToken<BaseRespBean<UserInfoBean>>() {})
                .subscribe(new Consumer<BaseRespBean<UserInfoBean>>() {
                    @Override
                    public void accept(BaseRespBean<UserInfoBean> respBean) throws Exception {
                        // The account leaves loading before the result is checked, so after an
                        // unsuccessful reply the next miss tries again.
                        loading.remove(account);
                        if (respBean.isOk() && respBean.getData() != null) {
                            users.put(account, respBean.getData());
                            List<String> changed = Collections.singletonList(account);
                            // Iterates over a copy, so a listener may unregister itself inside
                            // onChanged.
                            for (ChatListeners.TypingListener listener : new ArrayList<>(listeners)) {
                                listener.onChanged(changed);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failed lookups are tried again on the next call.
                        loading.remove(account);
                    }
                });
    }
}
