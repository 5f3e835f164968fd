package com.belmenex.an.kxg.ui.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;

import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.main.activity.StartActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AdvertActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.SearchActivity;
import com.belmenex.an.kxg.util.SharedUtil;
import com.belmenex.an.kxg.util.StatusEnum;
import com.youth.banner.Banner;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zzr.com.common.util.ACache;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void homeListFiltersBySexPagesAndOpensHostPage() {
        for (int i = 0; i < 4; i++) host("F");
        JsonObject newest = host("F");
        JsonObject man = host("M");
        login(register("M"));
        MainActivity main = startMain();
        XRecyclerView grid = main.findViewById(R.id.home_rec);
        awaitTile(grid, nick(newest)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent host = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorInfoActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(newest.get("user_no").getAsString(), host.getStringExtra("user_no"));

        int firstPage = grid.getAdapter().getItemCount();
        grid.scrollToPosition(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idle();
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await("next page", () -> grid.getAdapter().getItemCount() > firstPage);

        TabLayout newHot = main.findViewById(R.id.home_sort_tab_layout);
        newHot.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager sorts = main.findViewById(R.id.home_sort_viewpager);
        assertEquals(1, sorts.getCurrentItem());
        await("hot list", () -> {
            for (int i = 0; i < sorts.getChildCount(); i++) {
                RecyclerView g = sorts.getChildAt(i).findViewById(R.id.home_rec);
                if (g != grid && g.getAdapter().getItemCount() > 2) return true;
            }
            return false;
        });

        main.findViewById(R.id.home_title_tycoon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager sexes = main.findViewById(R.id.home_viewpager);
        assertEquals(1, sexes.getCurrentItem());
        XRecyclerView men = sexes.getChildAt(1).findViewById(R.id.home_rec);
        awaitTile(men, nick(man));
        assertNull(tileOf(men, nick(newest)));
    }

    @Test
    public void forbiddenUserGetsConfirmDialog() {
        JsonObject user = register("M");
        user.addProperty("status", StatusEnum.status_forbit.getValue());
        user.addProperty("comments", "account forbidden");
        login(user);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void businessBannerOpensAdvertPage() {
        Backend.start().addAd("http://127.0.0.1/ad.png", AppConstant.business, "http://127.0.0.1/shop");
        login(register("M"));
        MainActivity main = startMain();
        Banner banner = main.findViewById(R.id.item_banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        await("banner", () -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertActivity.class.getName(), ad.getComponent().getClassName());
        AdvertActivity page = Robolectric.buildActivity(AdvertActivity.class, ad).setup().get();
        WebView web = page.findViewById(R.id.advert_web_view);
        assertEquals("http://127.0.0.1/shop", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void searchByKeyboardListsHostAndOpensHostPage() {
        JsonObject host = host("F");
        login(register("M"));
        SearchActivity search = openSearch(startMain());
        EditText field = search.findViewById(R.id.toolbar_search);
        field.setText(nick(host));
        field.requestFocus();
        shadowOf(search).setCurrentFocus(field);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        XRecyclerView grid = search.findViewById(R.id.search_recy);
        awaitTile(grid, nick(host)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(AnchorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(host.get("user_no").getAsString(), next.getStringExtra("user_no"));
    }

    @Test
    public void emptySearchAsksForKeywordAndSendsNothing() {
        login(register("M"));
        SearchActivity search = openSearch(startMain());
        ((EditText) search.findViewById(R.id.toolbar_search)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入你要搜索的关键字", ShadowToast.getTextOfLatestToast());
        XRecyclerView grid = search.findViewById(R.id.search_recy);
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.getVisibility());
    }

    private static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.home_title_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    static String nick(JsonObject user) {
        return user.get("nickname").getAsString();
    }

    /** The grid's tile showing the nickname, or null. */
    static View tileOf(RecyclerView grid, String nickname) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_info);
            if (name != null && nickname.contentEquals(name.getText())) return grid.getChildAt(i);
        }
        return null;
    }

    static View awaitTile(RecyclerView grid, String nickname) {
        await("tile of " + nickname, () -> tileOf(grid, nickname) != null);
        return tileOf(grid, nickname);
    }

    /** Like Backend.waitUntil, but the main looper's clock moves on too (the lists load after a delay). */
    static void await(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- helpers: users and services made through the server, the buyer cached as the app caches it ----

    static JsonObject call(String module, String action, JsonObject param, String token) {
        try {
            JsonObject act = new JsonObject();
            act.addProperty("module", module);
            act.addProperty("action", action);
            act.addProperty("token", token);
            JsonObject req = new JsonObject();
            req.add("act", act);
            req.add("param", param);
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.start().baseUrl()).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(req.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject param(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Number) o.addProperty((String) kv[i], (Number) kv[i + 1]);
            else o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return o;
    }

    /** A one-tap registered user (own profile with token). */
    static JsonObject register(String gender) {
        return call("user", "tele_no_register", param("gender", gender, "tele_no", ""), "");
    }

    /** A host offering a dinner date (o2o, 300), a video chat (20) and a voice chat (10). */
    static JsonObject host(String gender) {
        JsonObject h = register(gender);
        String token = h.get("token").getAsString();
        call("service", "service_new", param("subject_id", 3, "diamond_qty", 300), token);
        call("service", "service_new", param("subject_id", 1, "diamond_qty", 20), token);
        call("service", "service_new", param("subject_id", 2, "diamond_qty", 10), token);
        return h;
    }

    static UserInfoBean login(JsonObject own) {
        UserInfoBean user = new Gson().fromJson(own, UserInfoBean.class);
        ACache.get(RuntimeEnvironment.getApplication()).put(AppConstant.userInfoKey, user);
        SharedUtil.getInstance(RuntimeEnvironment.getApplication()).put(AppConstant.isLogin, true);
        return user;
    }

    /** The program's start with a logged-in user: splash, auto-login, main screen. */
    static MainActivity startMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Backend.waitUntil("main screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
