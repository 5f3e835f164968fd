/*
 * Robolectric tests that drive the Me tab's gift, visitor, settings, blacklist, about and feedback
 * screens against a local backend. Before each test, setUp starts the backend and registers the
 * acting user. Each test reaches a screen through the MineJobsTest helpers, clicks views, and
 * idles the main looper so that posted work runs. Results that depend on the network are polled
 * with Backend.waitUntil. The checks cover the screen, the started intents, the stored preferences
 * and, through call, the server's own records.
 */
package com.belmenex.an.kxg.ui.mine;

import static com.belmenex.an.kxg.Backend.call;
import static com.belmenex.an.kxg.ui.mine.MineJobsTest.follow;
import static com.belmenex.an.kxg.ui.mine.MineJobsTest.hasText;
import static com.belmenex.an.kxg.ui.mine.MineJobsTest.items;
import static com.belmenex.an.kxg.ui.mine.MineJobsTest.meTab;
import static com.belmenex.an.kxg.ui.mine.MineJobsTest.otherUser;
import static com.belmenex.an.kxg.ui.mine.MineJobsTest.text;
import static com.belmenex.an.kxg.ui.mine.MineJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.BackendServer;
import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.main.activity.LoginActivity;
import com.belmenex.an.kxg.ui.main.activity.PactActivity;
import com.belmenex.an.kxg.ui.main.activity.RegisterActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.BlackActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.HostAuthActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.HostBankActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.IdeaActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.MineGiftActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.SettingActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.UpdateAppActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.VisitorActivity;
import com.belmenex.an.kxg.util.GetUserInfoUtil;
import com.belmenex.an.kxg.util.SharedUtil;
import com.google.gson.JsonObject;
import com.http.bus.RxSubscriptionManager;
import com.netease.nimlib.sdk.NimStore;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MineSettingsJobsTest {
    /**
     * Backend handle for the running test; credit and publishVersion change its state directly
     * instead of going through the app's API.
     */
    private BackendServer server;
    /**
     * User registered in setUp; its token, user_no and user_id identify the acting user in every
     * call made by the tests.
     */
    private UserInfoBean me;

    @Before
    public void setUp() {
        server = Backend.start();
        me = MineJobsTest.register();
    }

    /**
     * Reads the acting user's profile through the user module's userinfo_get_by_user_id action;
     * settingsSwitchesAndEntries polls it to see the is_rcv_* flags after the switches are
     * clicked.
     */
    private JsonObject myProfile() throws Exception {
        return call(me.getToken(), "user", "userinfo_get_by_user_id", "user_id", me.getUser_id());
    }

    private SettingActivity settings() {
        // Settings is reached from the Me tab by clicking mine_tv_setting, so every test that uses
        // it first builds that tab.
        return follow(meTab(), R.id.mine_tv_setting, SettingActivity.class);
    }

    @Test
    public void receivedGiftsList() throws Exception {
        JsonObject fan = otherUser("");
        // The sender is credited with 100 before gift_send, which sends one gift entry with code
        // kiss and a count of 2, so the list is expected to hold exactly one row.
        server.credit(fan.get("user_no").getAsString(), 100);
        JsonObject gift = new JsonObject();
        gift.addProperty("code", "kiss");
        gift.addProperty("gift_cnt", 2);
        call(fan, "gift", "gift_send",
                "user_no_send", fan.get("user_no").getAsString(), "user_no_rcv", me.getUser_no(), "gift", gift);
        MineGiftActivity gifts = follow(meTab(), R.id.mine_tv_gift, MineGiftActivity.class);
        Backend.waitUntil("gift", () -> items(gifts, R.id.gift_rec_view) == 1);
        assertTrue(hasText(gifts.findViewById(R.id.gift_rec_view), "Kiss"));
    }

    @Test
    public void visitorsListWithDotAndChat() throws Exception {
        JsonObject a = otherUser("");
        String aNo = a.get("user_no").getAsString();
        // The other user opens the acting user's detail, which should make them a visitor; the
        // acting user then opens theirs back, so the two have viewed each other.
        call(a, "service", "show_user_detail", "user_no_self", aNo, "user_no_other", me.getUser_no());
        call(me.getToken(), "service", "show_user_detail", "user_no_self", me.getUser_no(), "user_no_other", aNo);
        VisitorActivity visitors = follow(meTab(), R.id.mine_tv_visitor, VisitorActivity.class);
        Backend.waitUntil("visitor", () -> items(visitors, R.id.visitor_recycler) > 0
                && hasText(visitors.findViewById(R.id.visitor_recycler), a.get("nickname").getAsString()));
        RecyclerView list = visitors.findViewById(R.id.visitor_recycler);
        // Rows are matched by nickname; if several match, the last one found is kept.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++)
            if (hasText(list.getChildAt(i), a.get("nickname").getAsString())) row = list.getChildAt(i);
        // For this visitor the message button is expected to be shown and the recom view hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_visitor_message).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.item_visitor_recom).getVisibility());
        // Clicking the row must start ChatActivity with the visitor's user_no as the chat account
        // extra.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(visitors).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(aNo, chat.getStringExtra(AppConstant.chatAccount));
    }

    @Test
    public void settingsSwitchesAndEntries() throws Exception {
        SettingActivity s = settings();
        s.findViewById(R.id.setting_msg_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The read defaults to true, so false proves the message switch wrote the flag; NimStore's
        // notification flag must be cleared too.
        assertEquals(false, SharedUtil.getInstance(s).get(AppConstant.isMsgRemind, true));
        assertFalse(NimStore.get().notificationEnabled);
        // These three switches are checked only on the server. Each click is followed by idling,
        // so its request is issued before the next click.
        s.findViewById(R.id.setting_msg_video_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        s.findViewById(R.id.setting_audio_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        s.findViewById(R.id.setting_push_user_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flags change only after the server answers, so the profile is polled. A failed
        // profile call is rethrown as an AssertionError instead of being read as false.
        Backend.waitUntil("flags off on the server", () -> {
            try {
                JsonObject p = myProfile();
                return !p.get("is_rcv_video").getAsBoolean() && !p.get("is_rcv_audio").getAsBoolean()
                        && !p.get("is_rcv_push").getAsBoolean();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Parallel arrays: ids[i] must open screens[i], so both need the same length, four here.
        // getNextStartedActivity removes each intent, so every pass reads the intent from its own
        // click.
        int[] ids = {R.id.setting_about_checkup, R.id.setting_host_auth, R.id.setting_host_black, R.id.setting_host_card};
        Class<?>[] screens = {UpdateAppActivity.class, HostAuthActivity.class, BlackActivity.class, HostBankActivity.class};
        for (int i = 0; i < ids.length; i++) {
            s.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        }
        // a user registered without a phone goes back to register
        s.findViewById(R.id.setting_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RegisterActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // Default true again, so false shows that logout stored the logged-out state.
        assertEquals(false, SharedUtil.getInstance(s).get(AppConstant.isLogin, true));
    }

    @Test
    public void logoutWithPhoneGoesToLogin() throws Exception {
        // Caches a user from Backend.register before settings opens; with that user, logout must
        // start LoginActivity rather than RegisterActivity.
        Backend.cache(Backend.register("M"));
        SettingActivity s = settings();
        s.findViewById(R.id.setting_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blacklistSwipeUnblocksAndReloadsContacts() throws Exception {
        JsonObject b = otherUser("");
        call(me.getToken(), "user", "black_addnew", "user_no_fm", me.getUser_no(),
                "user_no_to", b.get("user_no").getAsString());
        List<Object> reloads = new ArrayList<>();
        // Subscribes before the unblock so the ADD_FRIEND event is not missed; every payload is
        // collected and the test waits for at least one.
        new RxSubscriptionManager().on(GetUserInfoUtil.ADD_FRIEND, reloads::add);
        BlackActivity black = follow(settings(), R.id.setting_host_black, BlackActivity.class);
        Backend.waitUntil("blocked user", () -> items(black, R.id.black_recycler) == 1);
        RecyclerView list = black.findViewById(R.id.black_recycler);
        // Deleting the only row must empty the list on screen and also the server's blacklist,
        // which is checked by the call below.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("contacts reload", () -> !reloads.isEmpty());
        assertEquals(0, items(black, R.id.black_recycler));
        assertEquals(0, call(me.getToken(), "user", "black_list_get_by_user_id", "user_id", me.getUser_id())
                .getAsJsonArray("users").size());
    }

    private UpdateAppActivity about() {
        return follow(settings(), R.id.setting_about_checkup, UpdateAppActivity.class);
    }

    @Test
    public void aboutChecksVersionAndFetchesThePackage() throws Exception {
        byte[] apk = new byte[50000];
        java.util.concurrent.atomic.AtomicInteger fetched = new java.util.concurrent.atomic.AtomicInteger();
        // Loopback file server on port 0, so the system picks a free port. The handler runs on the
        // server's thread and counts each request in an AtomicInteger before answering with the
        // whole byte array.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/", ex -> {
            fetched.incrementAndGet();
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        files.start();
        try {
            // Version code 999 is above the installed one, unlike the version code 1 published in
            // aboutSaysLatestWhenNoNewerVersion, so an update dialog with the note "faster" is
            // expected. The package URL points at the local file server.
            server.publishVersion("Android", RuntimeEnvironment.getApplication().getPackageName(), 999, "faster", false,
                    "http://127.0.0.1:" + files.getAddress().getPort() + "/kxg.apk");
            UpdateAppActivity about = about();
            // Expects the version label to show V1.0, and the app name to be shown as well.
            assertEquals("当前版本: V1.0", text(about, R.id.update_app_version));
            assertFalse(text(about, R.id.update_app_name).isEmpty());
            about.findViewById(R.id.update_app).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Backend.waitUntil("new version dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("faster", shadowOf(dialog).getMessage().toString());
            while (shadowOf(about).getNextStartedActivity() != null) ;
            // Accepting the dialog starts the download from the local server.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The package's file name is a blank string in the source, so the download is fetched but
            // has nowhere to be saved, and no install follows: the progress closes and says why.
            Backend.waitUntil("package fetched", () -> fetched.get() > 0);
            Backend.waitUntil("progress closed", () -> !ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && toast() != null && !toast().isEmpty());
        } finally {
            // Stopped in finally so the port is released even when one of the waits fails.
            files.stop(0);
        }
        // A fresh about screen is opened after the file server stops, to check that the terms
        // entry opens PactActivity with the bundled service declaration asset.
        UpdateAppActivity about = about();
        about.findViewById(R.id.update_about_terms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(PactActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("file:///android_asset/service_declaration_zh.html", terms.getStringExtra(PactActivity.EXTRA_URL));
    }

    @Test
    public void aboutSaysLatestWhenNoNewerVersion() {
        // Version code 1 with an empty URL is not newer than the app, so the check must end in the
        // up-to-date toast and show no dialog.
        server.publishVersion("Android", RuntimeEnvironment.getApplication().getPackageName(), 1, "same", false, "");
        UpdateAppActivity about = about();
        about.findViewById(R.id.update_app).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("latest toast", () -> "当前就是最新版本啦!!!".equals(toast()));
    }

    /**
     * The input is found by type rather than by id: every EditText directly inside idea_content
     * gets the same text.
     */
    private static void typeIdea(Activity idea, String s) {
        ViewGroup box = idea.findViewById(R.id.idea_content);
        for (int i = 0; i < box.getChildCount(); i++)
            if (box.getChildAt(i) instanceof EditText) ((EditText) box.getChildAt(i)).setText(s);
    }

    @Test
    public void feedbackIsSent() {
        IdeaActivity idea = follow(about(), R.id.update_about_feedback, IdeaActivity.class);
        typeIdea(idea, "more filters please");
        // Submitting with text is expected to send the feedback, show the success toast and finish
        // the screen.
        shadowOf(idea).clickMenuItem(R.id.action_submit);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("sent", idea::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        IdeaActivity idea = follow(about(), R.id.update_about_feedback, IdeaActivity.class);
        // Nothing was typed, so submit must show the prompt toast and leave the screen open.
        shadowOf(idea).clickMenuItem(R.id.action_submit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入内容", toast());
        assertFalse(idea.isFinishing());
    }

    @Test
    public void reportFromHostPage() throws Exception {
        JsonObject host = otherUser("");
        // as HostInfoActivity's report menu builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdeaActivity.class)
                .putExtra(IdeaActivity.userNoKey, host.get("user_no").getAsString());
        IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class, intent).setup().get();
        assertEquals("投诉用户", idea.getTitleView().getText().toString());
        typeIdea(idea, "rude");
        shadowOf(idea).clickMenuItem(R.id.action_submit);
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("sent", idea::isFinishing);
        assertEquals("提交成功", toast());
    }
}
