/*
 * Robolectric tests for the path from first launch into the app: the splash screen, registering by
 * phone and SMS code or with one tap, logging in, auto-login from a cached user, the agreement
 * page, the main tabs, and being logged out by a kick-out. Each test starts the backend; phone
 * numbers come from newPhone, and SMS codes are read back with server.smsCode. Screens are built
 * one at a time: waitNext or getNextStartedActivity gives the intent a screen started, and the
 * test builds the next activity from it to go on. registerThroughScreen is the shared setup that
 * leaves a registered, cached and logged-in user; the other helpers wrap findViewById, and click
 * also idles the main looper.
 */
package com.belmenex.an.kxg.ui.main;

import static com.belmenex.an.kxg.Backend.newPhone;
import static com.belmenex.an.kxg.Backend.waitNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.chat.manager.AccountManager;
import com.belmenex.an.kxg.ui.main.activity.LoginActivity;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.main.activity.PactActivity;
import com.belmenex.an.kxg.ui.main.activity.RegisterActivity;
import com.belmenex.an.kxg.ui.main.activity.StartActivity;
import com.belmenex.an.kxg.util.SharedUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;

import backend.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import zzr.com.common.util.ACache;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Kept so tests can read the SMS code the backend issued for a phone.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @Test
    public void firstStartShowsSloganThenRegister() {
        // A first start, with nothing cached, is expected to lead from the splash to the register
        // screen.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The welcome text is checked only after the next screen has been started.
        Intent next = waitNext(start);
        assertEquals("Meet and talk", ((TextView) start.findViewById(R.id.start_welcome)).getText().toString());
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerByPhoneAndSmsCode() {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        this.<EditText>view(register, R.id.register_phone).setText(phone);
        click(register, R.id.register_code_send);
        // The send button counting down in seconds shows that the code request was accepted.
        Backend.waitUntil("countdown", () -> text(register, R.id.register_code_send).endsWith("秒"));
        // Picking female is what makes the cached gender "F" further down.
        click(register, R.id.register_female);
        this.<EditText>view(register, R.id.register_code).setText(server.smsCode(phone));
        click(register, R.id.register);
        Intent next = waitNext(register);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserInfoBean user = cachedUser(register);
        assertEquals(phone, user.getTele_no());
        assertEquals("F", user.getGender());
        // A successful registration sets the isLogin flag, logs AccountManager in with the new
        // user_no, and puts the IM client in the LOGINED state.
        assertTrue((boolean) SharedUtil.getInstance(register).get(AppConstant.isLogin, false));
        assertEquals(user.getUser_no(), AccountManager.getAccount());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void registerWithEmptyPhoneOrWrongCodeStays() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With no phone entered, the request is refused by a local toast before anything is sent.
        click(register, R.id.register_code_send);
        assertEquals("请输入手机号码后再获取验证码！", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        this.<EditText>view(register, R.id.register_phone).setText(phone);
        click(register, R.id.register_code_send);
        // Waiting until a code exists shows that the request reached the backend, so the wrong
        // code below is checked against a real one.
        Backend.waitUntil("sms code", () -> server.smsCode(phone) != null);
        this.<EditText>view(register, R.id.register_code).setText("wrong");
        click(register, R.id.register);
        // The backend's rejection message is shown as a toast, and nothing is started or cached.
        Backend.waitUntil("server's message", () -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(ACache.get(register).getAsObject(AppConstant.userInfoKey));
    }

    @Test
    public void oneTapRegisterOpensMain() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // One-tap register needs no phone or code; the new user's account number is what
        // AccountManager ends up holding.
        click(register, R.id.one_login);
        assertEquals(MainActivity.class.getName(), waitNext(register).getComponent().getClassName());
        assertEquals(cachedUser(register).getUser_no(), AccountManager.getAccount());
    }

    @Test
    public void loginByPhoneAndSmsCodeFromSplash() {
        String phone = newPhone();
        RegisterActivity register = registerThroughScreen(phone);
        // Clearing isLogin while keeping the cached user makes the splash go to login instead of
        // main.
        SharedUtil.getInstance(register).put(AppConstant.isLogin, false);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent toLogin = waitNext(start);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The login screen is already filled in with the cached user's phone; getTextReplaceString
        // is compared instead of the raw text.
        assertEquals(phone, this.<com.belmenex.an.kxg.widget.CusPhoneEditText>view(login, R.id.login_phone)
                .getTextReplaceString());
        click(login, R.id.login_code_send);
        Backend.waitUntil("sms code", () -> server.smsCode(phone) != null);
        this.<EditText>view(login, R.id.login_code).setText(server.smsCode(phone));
        click(login, R.id.login_button);

        assertEquals(MainActivity.class.getName(), waitNext(login).getComponent().getClassName());
        assertTrue((boolean) SharedUtil.getInstance(login).get(AppConstant.isLogin, false));
        assertEquals(phone, cachedUser(login).getTele_no());
    }

    @Test
    public void loginWithEmptyOrUnregisteredPhoneStays() {
        // Built without extras, so no phone is filled in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_code_send);
        assertEquals("请输入手机号码后再获取验证码！", ShadowToast.getTextOfLatestToast());
        this.<EditText>view(login, R.id.login_phone).setText(newPhone());
        click(login, R.id.login_code_send);
        // An unregistered phone is already refused when the code is requested, using the backend's
        // message.
        Backend.waitUntil("server's message", () -> "this phone is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerGoLoginOpensLogin() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // This link starts login on the spot, so the intent is read straight away without waiting.
        click(register, R.id.register_gologin);
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoLoginWithCachedLoggedInUser() {
        RegisterActivity register = registerThroughScreen(newPhone());
        // Registration leads to an auto-login, confirmed by its toast before the cache is changed.
        Backend.waitUntil("login after register", () -> "自动登录成功".equals(ShadowToast.getTextOfLatestToast()));
        UserInfoBean user = cachedUser(register);
        String nickname = user.getNickname();
        // The cached nickname is overwritten and the toasts are reset, so the next start has to
        // show the toast again and put back the backend's nickname to pass.
        user.setNickname("stale");
        ACache.get(register).put(AppConstant.userInfoKey, user);
        ShadowToast.reset();

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitNext(start).getComponent().getClassName());
        assertEquals("自动登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(nickname, cachedUser(start).getNickname());
    }

    @Test
    public void agreementShowsServiceDeclaration() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.agreement);
        Intent toPact = shadowOf(register).getNextStartedActivity();
        PactActivity pact = Robolectric.buildActivity(PactActivity.class, toPact).setup().get();
        WebView web = pact.findViewById(R.id.advert_web_view);
        // The agreement page loads the service declaration from the app's assets.
        assertEquals("file:///android_asset/service_declaration_zh.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mainTabsSwitchAndKickOutOpensLogin() {
        registerThroughScreen(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0);
        String[] titles = {"首页", "消息", "关注", "我"};
        // The tabs are clicked from last to first, so every click moves the pager away from its
        // current page; tab i must show page i and title titles[i].
        for (int i = titles.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], text(main, R.id.toolbar_title));
        }

        ((AuthServiceImpl) NIMClient.getService(AuthService.class)).kickOut();
        // After the kick-out, main opens login with kick_out set to true and stores isLogin as
        // false, which the get with a default of true proves.
        Intent next = waitNext(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("kick_out", false));
        assertFalse((boolean) SharedUtil.getInstance(main).get(AppConstant.isLogin, true));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Login opened from that intent shows the notice about a login on another device, read as
        // the first child of the dialog's view.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        TextView message = (TextView) ((ViewGroup) shadowOf(notice).getView()).getChildAt(0);
        assertEquals("你的账号在另一台设备登录,请注意帐户安全!", message.getText().toString());
    }

    /** A user registered through the register screen (one phone, its SMS code): cached and logged in. */
    private RegisterActivity registerThroughScreen(String phone) {
        // Each call builds a new register screen, so tests can register several phones.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        this.<EditText>view(register, R.id.register_phone).setText(phone);
        click(register, R.id.register_code_send);
        Backend.waitUntil("sms code", () -> server.smsCode(phone) != null);
        this.<EditText>view(register, R.id.register_code).setText(server.smsCode(phone));
        click(register, R.id.register);
        // Waiting for the next screen makes sure registration has completed before the caller
        // reads the cache or the login state.
        waitNext(register);
        return register;
    }

    private static UserInfoBean cachedUser(Activity activity) {
        // Returns null when no user has been cached, which the failed-register test relies on.
        return (UserInfoBean) ACache.get(activity).getAsObject(AppConstant.userInfoKey);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs work posted by the handler before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The cast is unchecked; the caller chooses the view type, as in this.<EditText>view(...), and
     * a wrong choice fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}
