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
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import zzr.com.common.util.ACache;

/** Users made through the backend stand-in, and switching the one process between them. */
final class Accounts {
    private Accounts() {
    }

    /** One call of the backend's API as the user (null: before login); the reply's data. */
    static JsonObject api(String module, String action, JsonObject user, JsonObject param) {
        JsonObject act = new JsonObject();
        act.addProperty("module", module);
        act.addProperty("action", action);
        act.addProperty("user_no", user == null ? "" : user.get("user_no").getAsString());
        act.addProperty("token", user == null ? "" : user.get("token").getAsString());
        JsonObject req = new JsonObject();
        req.add("act", act);
        req.add("param", param == null ? new JsonObject() : param);
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(Backend.start().baseUrl()).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(req.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (reply.get("code").getAsInt() != 0) {
                    throw new AssertionError(action + ": " + reply.get("message"));
                }
                return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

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
        JsonObject u = api("user", "tele_no_register", null, param("tele_no", "", "gender", "F"));
        return api("user", "user_base_update", u, param("nickname", nickname));
    }

    static String no(JsonObject user) {
        return user.get("user_no").getAsString();
    }

    /** The user's balance as the server keeps it. */
    static double diamonds(JsonObject user) {
        return api("user", "login_by_user_id", user, null).get("diamond_qty").getAsDouble();
    }

    /** The app becomes this user's device: its data and the config cached as after login, IM logged in. */
    static UserInfoBean loginAs(JsonObject user) {
        UserInfoBean bean = cache(user);
        imLogin(user);
        return bean;
    }

    /** The user's data and the config cached as after login (the IM side not yet). */
    static UserInfoBean cache(JsonObject user) {
        ACache cache = ACache.get(App.getInstance());
        UserInfoBean bean = new Gson().fromJson(api("user", "login_by_user_id", user, null), UserInfoBean.class);
        cache.put(AppConstant.userInfoKey, bean);
        cache.put(AppConstant.configKey, new Gson().fromJson(api("config", "config_get", null, null), ConfigBean.class));
        return bean;
    }

    /** Only the IM side of the device changes hands (the other phone, as the stand-in sees it). */
    static void imLogin(JsonObject user) {
        AccountManager.setAccount(no(user));
        AccountManager.setToken(user.get("im_pwd").getAsString());
        NIMClient.getService(AuthService.class).login(new LoginInfo(no(user), user.get("im_pwd").getAsString()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
