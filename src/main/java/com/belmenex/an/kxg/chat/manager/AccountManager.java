package com.belmenex.an.kxg.chat.manager;

import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.util.SharedUtil;

/**
 * The logged-in NIM account (the backend user_no) and its token, kept in the shared preferences
 * so the SDK can log in again by itself at the next start.
 */
public class AccountManager {
    private static final String KEY_ACCOUNT = "im_account";
    private static final String KEY_TOKEN = "im_token";

    /**
     * Both getters return an empty string, not null, until something is saved.
     */
    public static String getAccount() {
        return (String) SharedUtil.getInstance(App.getInstance()).get(KEY_ACCOUNT, "");
    }

    public static String getToken() {
        return (String) SharedUtil.getInstance(App.getInstance()).get(KEY_TOKEN, "");
    }

    /**
     * Overwrites the saved account. The token is kept separately and is not cleared here.
     */
    public static void setAccount(String account) {
        SharedUtil.getInstance(App.getInstance()).put(KEY_ACCOUNT, account);
    }

    public static void setToken(String token) {
        SharedUtil.getInstance(App.getInstance()).put(KEY_TOKEN, token);
    }

    public static String getAccountId() {
        return getAccount();
    }

    public static String getCurrentAccount() {
        return getAccount();
    }
}
