/*
 * Drives the home screen and the search screen end to end under Robolectric, against the local
 * Backend that setUp starts before each test. Each test registers users through the server and
 * logs one in, so the app finds a cached user. It then boots the app through StartActivity and
 * MainActivity with startMain. After each tap the main looper is idled so the posted work runs,
 * and started activities are read back as intents from the shadow. The helpers host and nick are
 * also imported by HostJobsTest.
 */
package com.belmenex.an.kxg.ui.subject;

import static com.belmenex.an.kxg.Backend.call;
import static com.belmenex.an.kxg.Backend.login;
import static com.belmenex.an.kxg.Backend.register;
import static com.belmenex.an.kxg.Backend.waitTicking;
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
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.main.activity.StartActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AdvertActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.SearchActivity;
import com.belmenex.an.kxg.util.StatusEnum;
import com.youth.banner.Banner;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void homeListFiltersBySexPagesAndOpensHostPage() {
        // Four female hosts are made first, so newest is the last one registered; the test expects
        // her tile on the first page of the default list.
        for (int i = 0; i < 4; i++) host("F");
        JsonObject newest = host("F");
        JsonObject man = host("M");
        // The viewer is male, and the default home list holds the female hosts; the male host is
        // looked for only after switching to the second sex page.
        login(register("M"));
        MainActivity main = startMain();
        XRecyclerView grid = main.findViewById(R.id.home_rec);
        awaitTile(grid, nick(newest)).performClick();
        // Idling the main looper runs the click's posted work, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent host = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorInfoActivity.class.getName(), host.getComponent().getClassName());
        // The host page is keyed by the user_no extra, which must match the tapped host's server
        // record.
        assertEquals(newest.get("user_no").getAsString(), host.getStringExtra("user_no"));

        // Paging works like this: scrolling to the last loaded item and then reporting the idle
        // scroll state makes the list ask for the next page, and the item count must then grow
        // past firstPage.
        int firstPage = grid.getAdapter().getItemCount();
        grid.scrollToPosition(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idle();
        grid.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitTicking("next page", () -> grid.getAdapter().getItemCount() > firstPage);

        TabLayout newHot = main.findViewById(R.id.home_sort_tab_layout);
        // Selecting tab 1 of the sort tabs must also move the sort ViewPager to page 1.
        newHot.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager sorts = main.findViewById(R.id.home_sort_viewpager);
        assertEquals(1, sorts.getCurrentItem());
        // The hot list sits in another page of the sort pager, so the grid of every child page
        // except the first is checked; a grid with more than two items counts as loaded.
        waitTicking("hot list", () -> {
            for (int i = 0; i < sorts.getChildCount(); i++) {
                RecyclerView g = sorts.getChildAt(i).findViewById(R.id.home_rec);
                if (g != grid && g.getAdapter().getItemCount() > 2) return true;
            }
            return false;
        });

        // The title tap must switch the sex pager to page 1, whose grid must show the male host
        // and not the newest female host.
        main.findViewById(R.id.home_title_tycoon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager sexes = main.findViewById(R.id.home_viewpager);
        assertEquals(1, sexes.getCurrentItem());
        XRecyclerView men = sexes.getChildAt(1).findViewById(R.id.home_rec);
        awaitTile(men, nick(man));
        // tileOf only searches attached children, so null here means that no visible tile shows
        // her.
        assertNull(tileOf(men, nick(newest)));
    }

    @Test
    public void forbiddenUserGetsConfirmDialog() {
        JsonObject user = register("M");
        // The forbidden status and its comments are set on the local user object before login, so
        // the app reads them from its cached user when MainActivity is set up.
        user.addProperty("status", StatusEnum.status_forbit.getValue());
        user.addProperty("comments", "account forbidden");
        login(user);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog must already be showing right after setup, with the positive button text the
        // test asserts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void businessBannerOpensAdvertPage() {
        // A business-type ad with an image url and a target url; the target must end up loaded in
        // the advert page's WebView.
        Backend.start().addAd("http://127.0.0.1/ad.png", AppConstant.business, "http://127.0.0.1/shop");
        login(register("M"));
        MainActivity main = startMain();
        Banner banner = main.findViewById(R.id.item_banner);
        // The banner's first child is its ViewPager; the test waits until a page has been inflated
        // before it clicks one.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitTicking("banner", () -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertActivity.class.getName(), ad.getComponent().getClassName());
        // AdvertActivity is built from the captured intent, so the target url must travel in that
        // intent.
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
        // Focus is set both on the field and as the shadow's current focus before the IME search
        // action, as if the keyboard's search key had been pressed.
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

    /**
     * Taps the search title on the main screen, checks that SearchActivity was started, and builds
     * it from that same intent.
     */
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
        // Only the views now attached to the grid are searched, and contentEquals compares the
        // shown CharSequence directly.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_info);
            if (name != null && nickname.contentEquals(name.getText())) return grid.getChildAt(i);
        }
        return null;
    }

    static View awaitTile(RecyclerView grid, String nickname) {
        // The wait only reports that the condition held, so the tile is looked up once more to
        // return it.
        waitTicking("tile of " + nickname, () -> tileOf(grid, nickname) != null);
        return tileOf(grid, nickname);
    }

    // ---- helpers: users and services made through the server, the buyer cached as the app caches it ----

    /** A host offering a dinner date (o2o, 300), a video chat (20) and a voice chat (10). */
    static JsonObject host(String gender) {
        // Each call runs as the new host; the three services give the three rows that the host
        // page tests count and find by title.
        JsonObject h = register(gender);
        call(h, "service", "service_new", "subject_id", 3, "diamond_qty", 300);
        call(h, "service", "service_new", "subject_id", 1, "diamond_qty", 20);
        call(h, "service", "service_new", "subject_id", 2, "diamond_qty", 10);
        return h;
    }

    /** The program's start with a logged-in user: splash, auto-login, main screen. */
    static MainActivity startMain() {
        // Setting up StartActivity runs the splash screen; Backend.waitNext yields the intent it
        // starts, which must be MainActivity and is then used to build it.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = Backend.waitNext(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
