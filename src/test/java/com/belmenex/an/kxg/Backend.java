package com.belmenex.an.kxg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseConstant;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.chat.manager.AccountManager;
import com.belmenex.an.kxg.util.GiftUtil;
import com.belmenex.an.kxg.util.SharedUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import io.reactivex.Observable;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import zzr.com.common.util.ACache;

/** The backend stand-in for the app's tests: started once, the app pointed at it; shared test helpers. */
public final class Backend {
    /**
     * Seeded from the clock so separate runs start from different numbers; the modulo keeps it
     * within 8 digits.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() / 1000 % 100000000));
    private static BackendServer server;

    private Backend() {
    }

    /** Starts the server on a free port (once), points the app at it and grants the runtime permissions. */
    public static synchronized BackendServer start() {
        if (server == null) {
            // Port 0 lets the system pick a free port. The server is made once per test process
            // and reused by every later call.
            server = BackendServer.start(0);
        }
        // Set on every call, not only the first, so the app is pointed back at this server even if
        // the path was changed since.
        BaseConstant.BASE_PATH = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a new application, so permissions are granted on every call.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.SYSTEM_ALERT_WINDOW);
        return server;
    }

    /**
     * Runs the main looper until the condition holds, while requests to the server are in flight. A
     * condition that throws (a list not laid out yet) counts as not yet holding.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, condition, Duration.ZERO);
    }

    /** Like {@link #waitUntil}, but the main looper's clock moves on too (for work posted with a delay). */
    public static void waitTicking(String what, BooleanSupplier condition) {
        waitUntil(what, condition, Duration.ofMillis(50));
    }

    private static void waitUntil(String what, BooleanSupplier condition, Duration step) {
        // A 10 second limit in real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        RuntimeException last = null;
        while (true) {
            if (step.isZero()) {
                // With a zero step, only tasks already due are run and the looper clock stands
                // still. Otherwise each pass moves the clock 50 ms.
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                // Kept as the cause of the timeout error, so a wait that never succeeds shows why
                // the condition kept failing.
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, last);
            }
            try {
                // Gives the server and network threads time to answer before the next pass.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity the given one starts, and returns its intent. */
    public static Intent waitNext(Activity activity) {
        waitUntil("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek leaves the intent in place, while get takes it. A later waitNext on the same
        // activity therefore waits for the next start.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Subscribes and waits for the first item; an error fails the test. */
    public static <T> T await(Observable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // Errors are stored, not thrown, so they surface on the test thread below. A later item
        // overwrites the first, but the wait ends as soon as one arrives.
        call.subscribe(result::set, error::set);
        waitUntil("the reply", () -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return result.get();
    }

    /** Posts one request to the server with the token ("" for none) and the param's key/value pairs;
     *  returns the reply's data (empty if none), failing on an error reply. */
    public static JsonObject call(String token, String module, String action, Object... kv) {
        // The request body is {"act": {module, action, token}, "param": {...}}.
        JsonObject act = new JsonObject(), param = new JsonObject(), req = new JsonObject();
        act.addProperty("module", module);
        act.addProperty("action", action);
        act.addProperty("token", token);
        // kv holds key/value pairs, and every key must be a String; an odd count throws on the
        // last key. Gson turns each value into JSON, so 5 becomes a number and "x" a string.
        for (int i = 0; i < kv.length; i += 2) {
            param.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        }
        req.add("act", act);
        req.add("param", param);
        try {
            // start() makes sure the server is running and gives its URL.
            HttpURLConnection http = (HttpURLConnection) new URL(start().baseUrl()).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(req.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject reply = JsonParser.parseString(
                    new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // A code of 0 marks success. On failure the message holds the action and the whole
            // reply.
            assertEquals(action + ": " + reply, 0, reply.get("code").getAsInt());
            // A missing, null or non-object data gives an empty object.
            return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : new JsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** {@link #call} as the user (a register reply or a copy of it); anonymous if it has no token. */
    public static JsonObject call(JsonObject user, String module, String action, Object... kv) {
        return call(user.has("token") ? user.get("token").getAsString() : "", module, action, kv);
    }

    /** A fresh phone number. */
    public static String newPhone() {
        // "139" plus 8 digits, zero-padded: a counter of 1234567 gives "13901234567".
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** A user registered through the server's SMS-code flow: its own profile, with token and IM password. */
    public static JsonObject register(String gender) {
        String tele = newPhone();
        // The code is requested first, so the server has one to hand out for this number.
        call("", "user", "validcode_get", "tele_no", tele, "valid_code_type", AppConstant.validCodeRegister);
        // The reply's data is the new user's profile, including its token.
        return call("", "user", "tele_no_register", "tele_no", tele, "valid_code", start().smsCode(tele), "gender", gender);
    }

    /** The user as the app holds it. */
    public static UserInfoBean bean(JsonObject user) {
        return new Gson().fromJson(user, UserInfoBean.class);
    }

    /** Caches the user info only (the login flag left as it is). */
    public static UserInfoBean cache(UserInfoBean user) {
        // The login flag is left unchanged.
        ACache.get(RuntimeEnvironment.getApplication()).put(AppConstant.userInfoKey, user);
        return user;
    }

    public static UserInfoBean cache(JsonObject user) {
        return cache(bean(user));
    }

    /** Caches the user as the app's login does (user info, and the login flag), so requests carry its token. */
    public static UserInfoBean login(UserInfoBean user) {
        cache(user);
        SharedUtil.getInstance(RuntimeEnvironment.getApplication()).put(AppConstant.isLogin, true);
        return user;
    }

    public static UserInfoBean login(JsonObject user) {
        return login(bean(user));
    }

    /** {@link #login} plus the rest of the app's login: the config cached, NIM logged in, the gift list loaded. */
    public static void signIn(UserInfoBean user) {
        login(user);
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // The config is fetched without a token.
        cache.put(AppConstant.configKey, new Gson().fromJson(call("", "config", "config_get"), ConfigBean.class));
        // Logs out first, so an earlier test's IM login does not remain.
        NIMClient.getService(AuthService.class).logout();
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.getUser_no(), user.getIm_pwd()));
        AccountManager.setAccount(user.getUser_no());
        AccountManager.setToken(user.getIm_pwd());
        // The gift list loads asynchronously, so the method waits until it is cached.
        GiftUtil.loadGiftData(-1);
        waitUntil("gift list", () -> cache.getAsObject(AppConstant.giftListKey) != null);
    }
}
