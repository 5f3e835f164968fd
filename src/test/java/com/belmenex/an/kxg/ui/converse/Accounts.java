package com.belmenex.an.kxg.ui.converse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.chat.manager.AccountManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import zzr.com.common.util.ACache;

/** Users made through the backend stand-in, and switching the one process between them. */
final class Accounts {
    private Accounts() {
    }

    /**
     * Builds a JSON object from alternating key/value arguments. Keys must be Strings at even
     * positions, and an odd count throws at kv[i + 1]. Numbers and Booleans keep their JSON type;
     * anything else, null included, goes in as its String.valueOf text. For example,
     * ("subject_id", 1, "nickname", "Ann") gives {"subject_id":1,"nickname":"Ann"}.
     */
    static JsonObject param(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], String.valueOf(v));
            }
        }
        return o;
    }

    /** A registered user with a nickname (the user's own data, with token and im_pwd). */
    static JsonObject newUser(String nickname) {
        return Backend.call(Backend.register("F"), "user", "user_base_update", "nickname", nickname);
    }

    static String no(JsonObject user) {
        return user.get("user_no").getAsString();
    }

    /** The user's balance as the server keeps it. */
    static double diamonds(JsonObject user) {
        // Each call asks the server again, so the result can differ from the balance in the cached
        // bean.
        return Backend.call(user, "user", "login_by_user_id").get("diamond_qty").getAsDouble();
    }

    /** The app becomes this user's device: its data and the config cached as after login, IM logged in. */
    static UserInfoBean loginAs(JsonObject user) {
        // The cache is filled before the IM login, so anything the login runs when the looper
        // idles finds this user's data already in place.
        UserInfoBean bean = cache(user);
        imLogin(user);
        return bean;
    }

    /** The user's data and the config cached as after login (the IM side not yet). */
    static UserInfoBean cache(JsonObject user) {
        UserInfoBean bean = Backend.cache(Backend.call(user, "user", "login_by_user_id"));
        // Overwrites the config the previous user left under AppConstant.configKey.
        ACache.get(App.getInstance()).put(AppConstant.configKey, new Gson().fromJson(Backend.call("", "config", "config_get"), ConfigBean.class));
        return bean;
    }

    /** Only the IM side of the device changes hands (the other phone, as the stand-in sees it). */
    static void imLogin(JsonObject user) {
        // The account and token are set before the login call, so login callbacks see the new
        // identity.
        AccountManager.setAccount(no(user));
        AccountManager.setToken(user.get("im_pwd").getAsString());
        NIMClient.getService(AuthService.class).login(new LoginInfo(no(user), user.get("im_pwd").getAsString()));
        // Runs the queued login callbacks before returning, so the caller sees the switch done.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
