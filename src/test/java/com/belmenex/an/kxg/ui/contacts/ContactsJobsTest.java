/*
 * Drives the contacts screens under Robolectric: the follows tab inside MainActivity, and
 * RankFragment hosted in a bare activity. Each test first creates users, follows, services and
 * gift sends through `Backend.call` as JSON requests. It then signs a user in and opens the UI,
 * waiting for background loads with `Backend.waitUntil`. Assertions read adapter items and rows
 * laid out at a fixed size. Clicks go through `click`, which drains earlier started activities and
 * returns the intent the click itself started. The main looper is idled after each UI action so
 * posted work and dialogs run before the next check.
 */
package com.belmenex.an.kxg.ui.contacts;

import static com.belmenex.an.kxg.Backend.call;
import static com.belmenex.an.kxg.Backend.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.Contacts;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.ui.contacts.ui.rank.RankFragment;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.List;
import me.drakeet.multitype.MultiTypeAdapter;
import org.junit.Before;
import com.http.bus.RxSubscriptionManager;
import com.belmenex.an.kxg.util.GetUserInfoUtil;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import zzr.com.common.util.ACache;

/** The follows tab and the rank lists, driven against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    /**
     * Replaced before every test; used here only to credit diamonds directly.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Each test works with the server returned here.
        server = Backend.start();
    }

    // ---- follows tab ----

    @Test
    public void followsTabListsSecretaryAndFollowsAndOpensChatOrHostPage() {
        // Users here are the server's JSON objects rather than beans; `no` and `nick` read their
        // fields.
        JsonObject me = register("F"), star = register("F");
        // The follow exists on the server before the tab opens, so the first load must include it.
        call(me, "user", "concern_addnew", "user_no_fm", no(me), "user_no_to", no(star));
        MainActivity main = openFollowsTab(me);
        RecyclerView rec = main.findViewById(R.id.contacts_rec);
        // The secretary row comes first, so more than one item means the followed user has
        // arrived.
        Backend.waitUntil("follows", () -> items(rec).size() > 1);

        UserInfoBean secretary = (UserInfoBean) items(rec).get(0);
        assertEquals(AppConstant.secretary, secretary.getUser_type());
        assertEquals(no(star), ((UserInfoBean) items(rec).get(items(rec).size() - 1)).getUser_no());
        // The follows are also cached under the `contactsSecretary` key, with the followed user
        // first.
        Contacts cached = (Contacts) ACache.get(main).getAsObject(AppConstant.contactsSecretary);
        assertEquals(no(star), cached.getUsers().get(0).getUser_no());

        // Row 0, the secretary, opens a chat keyed by the secretary's user number.
        Intent chat = click(main, row(rec, 0));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(secretary.getUser_no(), chat.getStringExtra(AppConstant.chatAccount));
        // The followed user's content area opens the host page for that user number.
        Intent host = click(main, row(rec, items(rec).size() - 1).findViewById(R.id.item_contacts_content));
        assertEquals(AnchorInfoActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(no(star), host.getStringExtra("user_no"));
    }

    @Test
    public void unfollowOnlyAfterConfirm() {
        JsonObject me = register("F"), star = register("F");
        call(me, "user", "concern_addnew", "user_no_fm", no(me), "user_no_to", no(star));
        MainActivity main = openFollowsTab(me);
        RecyclerView rec = main.findViewById(R.id.contacts_rec);
        Backend.waitUntil("follows", () -> items(rec).size() > 1);
        // Remembered so both the cancelled and the confirmed delete can be measured against it.
        int rows = items(rec).size();

        // Cancelled: the row and the follow stay.
        View delete = row(rec, rows - 1).findViewById(R.id.btnDelete);
        delete.performClick();
        // Idling lets the confirm dialog show before its button is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        dialogButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, rec.getAdapter().getItemCount());
        // The server still has the one follow after the cancel.
        assertEquals(1, follows(me).size());

        // Confirmed: the row goes and the server drops the follow.
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is removed only after the server replies, so the count is polled rather than
        // read once.
        Backend.waitUntil("unfollow", () -> rec.getAdapter().getItemCount() == rows - 1);
        assertEquals(0, follows(me).size());
    }

    @Test
    public void followsBeforeAndAfterTheTabOpensReloadIt() {
        JsonObject me = register("F"), star = register("F"), next = register("F");
        Backend.login(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first follow goes through the host page before the follows tab has ever opened.
        follow(main, star);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rec = main.findViewById(R.id.contacts_rec);
        // Waits until the list ends with the followed user, not merely until it is non-empty.
        Backend.waitUntil("follows", () -> !items(rec).isEmpty() && no(star).equals(last(rec).getUser_no()));
        int rows = items(rec).size();
        // Every row before the followed user must be a secretary row.
        for (Object o : items(rec).subList(0, rows - 1)) {
            assertEquals(AppConstant.secretary, ((UserInfoBean) o).getUser_type());
        }

        follow(main, next);
        // A follow made while the tab is open must make the tab reload with exactly one more row.
        Backend.waitUntil("reloaded follows", () -> items(rec).size() == rows + 1);
        assertEquals(no(next), last(rec).getUser_no());
    }

    /** Follows the user from the host page's button and waits until the page has told the app (add_friend). */
    private static void follow(MainActivity main, JsonObject user) {
        List<Object> posts = new ArrayList<>();
        // The subscription is made before the host page opens, so the `ADD_FRIEND` post cannot be
        // missed; each post lands in `posts`.
        new RxSubscriptionManager().on(GetUserInfoUtil.ADD_FRIEND, posts::add);
        Intent intent = new Intent(main, AnchorInfoActivity.class).putExtra("user_no", no(user));
        AnchorInfoActivity host = Robolectric.buildActivity(AnchorInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.host_info_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns only once at least one post arrived, meaning the host page has reported the
        // follow.
        Backend.waitUntil("add_friend posted", () -> !posts.isEmpty());
    }

    /**
     * Throws on an empty list; the only caller that may run before items arrive checks `isEmpty`
     * first.
     */
    private static UserInfoBean last(RecyclerView rec) {
        return (UserInfoBean) items(rec).get(items(rec).size() - 1);
    }

    // ---- rank lists ----

    @Test
    public void rankListsShowPodiumAndListAndOpenHostPageChatOrToast() {
        JsonObject me = register("F"), seller = register("F"), second = register("F"), third = register("F"), fourth = register("F");
        // The first user also offers a service (subject 1, price 10) before the gifts are sent.
        call(seller, "service", "service_new", "subject_id", 1, "diamond_qty", 10);
        // A large credit covers every gift sent below.
        server.credit(no(me), 10000000);
        JsonObject[] anchors = {seller, second, third, fourth};
        for (int i = 0; i < anchors.length; i++) {
            JsonObject gift = new JsonObject();
            gift.addProperty("code", "house");
            // Counts of 4000, 3000, 2000 and 1000 "house" gifts rank the four receivers first to
            // fourth, and make `me` the only sender.
            gift.addProperty("gift_cnt", 1000 * (4 - i));
            call(me, "gift", "gift_send", "user_no_send", no(me), "user_no_rcv", no(anchors[i]), "gift", gift);
        }
        RankFragment rank = openRanks(me);
        // These are the captions for a user without `is_o2o_pay`.
        assertEquals("主播榜", ((TextView) rank.getView().findViewById(R.id.rank_title_anchor)).getText().toString());
        assertEquals("土豪榜", ((TextView) rank.getView().findViewById(R.id.rank_title_tycoon)).getText().toString());

        // Anchor day list: the podium shows 2nd, 1st, 3rd; the 4th heads the list below.
        RecyclerView anchorDay = dayList(rank, 0);
        // The podium row sits at adapter position 1 and the fourth-ranked user at position 2.
        ViewGroup podium = row(anchorDay, 1).findViewById(R.id.rank_head_layout);
        assertEquals(nick(second), name(podium, 0));
        assertEquals(nick(seller), name(podium, 1));
        assertEquals(nick(third), name(podium, 2));
        assertEquals(nick(fourth), ((TextView) row(anchorDay, 2).findViewById(R.id.item_rank_nickname)).getText().toString());
        // The podium's middle child is the top anchor, and tapping it opens that user's host page.
        Intent host = click(rank.getActivity(), podium.getChildAt(1).findViewById(R.id.item_rank_frame));
        assertEquals(AnchorInfoActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(no(seller), host.getStringExtra("user_no"));
        // Tapping a list row opens a chat with that user, not the host page.
        Intent chat = click(rank.getActivity(), row(anchorDay, 2));
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(no(fourth), chat.getStringExtra(AppConstant.chatAccount));

        // Tycoon day list: the one who paid is this user; tapping oneself only toasts.
        rank.getView().findViewById(R.id.rank_title_tycoon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tycoonDay = dayList(rank, 1);
        ViewGroup rich = row(tycoonDay, 1).findViewById(R.id.rank_head_layout);
        View self = null;
        // Finds the signed-in user among the podium entries by nickname; if none matches, `self`
        // stays null and the click below throws.
        for (int i = 0; i < rich.getChildCount(); i++) {
            if (nick(me).equals(name(rich, i))) {
                self = rich.getChildAt(i).findViewById(R.id.item_rank_frame);
            }
        }
        // Tapping oneself starts no activity, so `click` returns null and only the toast text is
        // left to check.
        assertNull(click(rank.getActivity(), self));
        assertEquals("自己不能和自己聊天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void o2oPayUserSeesActiveAndRichCaptions() {
        JsonObject me = register("F");
        // The flag is added only to the local object that `openRanks` then logs in with; no server
        // call sets it.
        me.addProperty("is_o2o_pay", true);
        RankFragment rank = openRanks(me);
        assertEquals("活跃榜", ((TextView) rank.getView().findViewById(R.id.rank_title_anchor)).getText().toString());
        assertEquals("富豪榜", ((TextView) rank.getView().findViewById(R.id.rank_title_tycoon)).getText().toString());
    }

    // ---- helpers ----

    /** Nothing in the app hosts RankFragment: a bare activity with the app theme holds it here. */
    private RankFragment openRanks(JsonObject user) {
        Backend.login(user);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before `setup()` creates the activity, because AppCompatActivity
        // requires an AppCompat theme at creation.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        RankFragment rank = new RankFragment();
        // `commitNow` adds the fragment synchronously, so its views exist when the method returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rank).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return rank;
    }

    /** The day list of the rank type's page (0 anchor, 1 tycoon), once its podium is in. */
    private static RecyclerView dayList(RankFragment rank, int page) {
        // The tag is the one FragmentPagerAdapter gives its pages, `android:switcher:<pager
        // id>:<position>`. The outer pager picks the rank type, and page 0 of the inner pager is
        // the day list.
        Fragment period = rank.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.rank_viewpager + ":" + page);
        Fragment day = period.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.rank_user_viewpager + ":0");
        RecyclerView list = day.getView().findViewById(R.id.rank_recycler);
        // A list asks for its rank one second after its page is first shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // More than one item means the rank reply has filled the list beyond its first row.
        Backend.waitUntil("rank list", () -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    /**
     * Reads the displayed name of the podium entry at child index `i`.
     */
    private static String name(ViewGroup podium, int i) {
        return ((TextView) podium.getChildAt(i).findViewById(R.id.rank_head_name)).getText().toString();
    }

    private static String nick(JsonObject user) {
        return user.get("nickname").getAsString();
    }

    /** Starts the main screen as the cached, logged-in user and taps the third tab (follows). */
    private MainActivity openFollowsTab(JsonObject user) {
        Backend.login(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab views are children of `main_tab`'s first child, and index 2 is the third tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The adapter is a MultiTypeAdapter, so its item list holds the rows' data objects.
     */
    private static List<?> items(RecyclerView rec) {
        return ((MultiTypeAdapter) rec.getAdapter()).getItems();
    }

    /**
     * RecyclerView creates view holders only during layout, so it is measured and laid out at 1080
     * by 1920 first. Positions that do not fit get no holder, and `itemView` then throws.
     */
    private static View row(RecyclerView rec, int position) {
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 1920);
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks and returns the activity the click started. */
    private static Intent click(android.app.Activity activity, View view) {
        // Robolectric's `getNextStartedActivity` removes each intent it returns, so this loop
        // empties the queue. The intent returned below is then the one this click started, or null
        // if it started nothing.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what earlier steps started
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View dialogButton(int which) {
        // Takes the dialog shown most recently, which is the confirm dialog opened just before.
        return ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which);
    }

    private JsonArray follows(JsonObject user) {
        // Reads the user's follows straight from the server, independent of what the UI shows.
        return call(user, "user", "concern_list_get_by_user_id").getAsJsonArray("users");
    }

    private static String no(JsonObject user) {
        return user.get("user_no").getAsString();
    }
}
