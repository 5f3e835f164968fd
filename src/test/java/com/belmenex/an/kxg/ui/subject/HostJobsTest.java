/*
 * Exercises the host profile page and the flows it opens under Robolectric, against the local
 * Backend that setUp starts: buying a service, reviewing, order details, the list of all reviews
 * and the video player. Server state is built with register, call, credit and the upload helper,
 * and login then caches the viewer so activities load as the app would. Most tests reach
 * AnchorInfoActivity through openHost, which waits until the profile has loaded. Navigation is
 * checked with next, which idles the main looper and reads the next started intent. Hosts come
 * from HomeJobsTest.host, so each one offers a 300-diamond dinner date, a 20-diamond video chat
 * and a 10-diamond voice chat.
 */
package com.belmenex.an.kxg.ui.subject;

import static com.belmenex.an.kxg.Backend.call;
import static com.belmenex.an.kxg.Backend.login;
import static com.belmenex.an.kxg.Backend.register;
import static com.belmenex.an.kxg.Backend.waitTicking;
import static com.belmenex.an.kxg.ui.subject.HomeJobsTest.host;
import static com.belmenex.an.kxg.ui.subject.HomeJobsTest.nick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.main.activity.PreviewPhotoActivity;
import com.belmenex.an.kxg.ui.main.activity.VideoPlayerActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.IdeaActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.OrderDetailsActivity;
import com.belmenex.an.kxg.ui.mine.ui.fragment.OrderFragment;
import com.belmenex.an.kxg.ui.mine.ui.activity.RechargeActivity;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.ui.subject.ui.activity.AddCommActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.BuyActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.CommentActivity;
import com.google.gson.JsonObject;
import com.http.bus.RxBus;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import zzr.com.common.util.ACache;

@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void hostPageShowsProfileFollowsReportsAndBlacklists() {
        JsonObject host = host("F");
        login(register("M"));
        AnchorInfoActivity page = openHost(host);
        assertEquals(nick(host), ((TextView) page.findViewById(R.id.anchor_info_nickname)).getText().toString());
        // One row is expected for each of the three services that host created.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.anchor_service_list)).getChildCount());

        // Follow and blacklist only show a toast, so their success is read from the latest toast
        // text; the waits allow for the server round trip.
        page.findViewById(R.id.host_info_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitTicking("follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

        // The report menu item must open IdeaActivity with the host's user_no under
        // IdeaActivity.userNoKey.
        shadowOf(page).clickMenuItem(R.id.action_user_report);
        shadowOf(Looper.getMainLooper()).idle();
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(IdeaActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(host.get("user_no").getAsString(), report.getStringExtra(IdeaActivity.userNoKey));

        shadowOf(page).clickMenuItem(R.id.action_user_black);
        shadowOf(Looper.getMainLooper()).idle();
        waitTicking("blacklist", () -> "加入黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hostPageOpensAlbumVideoVoiceChatReviewAndOrder() {
        JsonObject host = host("F");
        String hostNo = host.get("user_no").getAsString();
        // The uploads happen before the page opens, so the profile load can include the photo,
        // video and audio; the returned urls are what the page must pass on.
        String photo = upload(hostNo, "album", "png");
        String video = upload(hostNo, "video", "mp4");
        upload(hostNo, "audio", "aac");
        JsonObject buyer = register("M");
        // The credit sets the server balance and diamond_qty sets the cached copy, so the client
        // and the server both hold 1000 diamonds.
        Backend.start().credit(buyer.get("user_no").getAsString(), 1000);
        buyer.addProperty("diamond_qty", 1000);
        login(buyer);
        AnchorInfoActivity page = openHost(host);

        ((ViewGroup) page.findViewById(R.id.anchor_album_list)).getChildAt(0).performClick();
        List<String> photos = next(page, PreviewPhotoActivity.class).getStringArrayListExtra(PreviewPhotoActivity.photoDataExtra);
        assertEquals(photo, photos.get(0));
        page.findViewById(R.id.video_player).performClick();
        assertEquals(video, next(page, VideoPlayerActivity.class).getStringExtra("path"));
        page.findViewById(R.id.host_info_chat).performClick();
        assertEquals(hostNo, next(page, ChatActivity.class).getStringExtra(AppConstant.chatAccount));
        page.findViewById(R.id.review_layout).performClick();
        assertEquals(hostNo, next(page, AddCommActivity.class).getStringExtra("toNo"));
        // The dinner date row is the 300-diamond service; with 1000 diamonds cached, tapping it
        // must open BuyActivity.
        serviceRow(page, "Dinner date").performClick();
        next(page, BuyActivity.class);

        // The voice layout is expected to be visible once audio has been uploaded. Tapping it must
        // start the animation, and idling lets the clip end, which must stop the animation again.
        View voice = page.findViewById(R.id.voice_anim_layout);
        assertEquals(View.VISIBLE, voice.getVisibility());
        AnimationDrawable playing = (AnimationDrawable) page.findViewById(R.id.voice_anim).getBackground();
        voice.performClick();
        assertTrue(playing.isRunning());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("stops when the clip ends", playing.isRunning());
    }

    @Test
    public void callWithLowBalanceOffersRecharge() {
        JsonObject host = host("F");
        login(register("M"));
        AnchorInfoActivity page = openHost(host);
        // This buyer has no diamonds, less than the 20 a video chat costs, so the tap must show a
        // dialog whose positive button leads to RechargeActivity.
        serviceRow(page, "Video chat").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(page, RechargeActivity.class);
    }

    @Test
    public void buyServiceOrdersAndLowersBalance() {
        JsonObject host = host("F");
        JsonObject buyer = register("M");
        Backend.start().credit(buyer.get("user_no").getAsString(), 1000);
        buyer.addProperty("diamond_qty", 1000);
        login(buyer);
        // Subscribing to the MineFragment amount tag before the purchase captures the updated user
        // that the app posts afterwards.
        List<Object> posted = new ArrayList<>();
        RxBus.getInstance().register(MineFragment.busAmountTag).subscribe(posted::add);
        BuyActivity buy = openBuy(host);
        // The first order tap comes before any time is chosen and must be refused with a toast.
        buy.findViewById(R.id.buy_service_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择赴约时间", ShadowToast.getTextOfLatestToast());

        pickTime(buy);
        buy.findViewById(R.id.buy_service_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A finishing activity marks a placed order. The balance of 1000 minus the 300-diamond
        // dinner date leaves 700, which must match in the bus post, in the ACache user entry and
        // in the server's refresh_cash reply.
        waitTicking("order placed", buy::isFinishing);
        assertEquals(700.0, ((UserInfoBean) posted.get(0)).getDiamond_qty(), 0.001);
        UserInfoBean cached = (UserInfoBean) ACache.get(RuntimeEnvironment.getApplication()).getAsObject(AppConstant.userInfoKey);
        assertEquals(700.0, cached.getDiamond_qty(), 0.001);
        JsonObject me = call(buyer, "config", "refresh_cash");
        assertEquals(700.0, me.get("diamond_qty").getAsDouble(), 0.001);
    }

    @Test
    public void buyWithLowBalanceShowsServerMessage() {
        JsonObject host = host("F");
        JsonObject buyer = register("M");
        buyer.addProperty("diamond_qty", 1000);   // a stale cached balance: the server holds none
        login(buyer);
        BuyActivity buy = openBuy(host);
        // The client sees 1000 cached diamonds and sends the order; the server's refusal text must
        // appear as the toast, and the activity must stay open.
        pickTime(buy);
        buy.findViewById(R.id.buy_service_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitTicking("refusal", () -> "not enough diamonds".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buy.isFinishing());
    }

    @Test
    public void writeReviewTakesAtMostTwoLabels() {
        JsonObject host = host("F");
        JsonObject buyer = register("M");
        login(buyer);
        AnchorInfoActivity page = openHost(host);
        page.findViewById(R.id.review_layout).performClick();
        AddCommActivity add = Robolectric.buildActivity(AddCommActivity.class, next(page, AddCommActivity.class)).setup().get();
        ViewGroup labels = add.findViewById(R.id.comment_container);
        // The test waits for more than two labels so that three can be clicked.
        waitTicking("labels", () -> labels.getChildCount() > 2);
        // Clicking the first three labels: the third goes past the limit of two, so it must show
        // the toast and stay unselected while the second stays selected.
        for (int i = 0; i < 3; i++) {
            labels.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("最多只能选择两个", ShadowToast.getTextOfLatestToast());
        assertTrue(labels.getChildAt(1).isSelected());
        assertFalse(labels.getChildAt(2).isSelected());
        shadowOf(add).clickMenuItem(R.id.action_submit);
        shadowOf(Looper.getMainLooper()).idle();
        waitTicking("review saved", add::isFinishing);
        // The saved review is read back from the server, and its first entry must carry the
        // buyer's nickname.
        JsonObject reviews = call(buyer, "user", "review_get_by_userno", "user_no", host.get("user_no").getAsString());
        assertEquals(nick(buyer), reviews.getAsJsonArray("reviews").get(0).getAsJsonObject().get("nickname").getAsString());
    }

    @Test
    public void finishedOrderWriteCommentReviewsTheSeller() {
        JsonObject host = host("F");
        String hostNo = host.get("user_no").getAsString();
        JsonObject buyer = register("M");
        Backend.start().credit(buyer.get("user_no").getAsString(), 1000);
        int serviceId = 0;
        // Finds the o2o service among the host's services as seen by the buyer. If several match,
        // the last one wins; if none matches, serviceId stays 0.
        for (com.google.gson.JsonElement e : call(buyer, "service", "services_get_by_self_user_no_other_user_no",
                "user_no_other", hostNo).getAsJsonArray("services"))
            if (e.getAsJsonObject().get("is_o2o").getAsBoolean()) serviceId = e.getAsJsonObject().get("service_id").getAsInt();
        // Order lifecycle on the server: the buyer saves the order, the host marks it served, and
        // the buyer confirms payment; after that the order details are expected to offer a
        // write-comment button.
        int orderId = call(buyer, "service", "order_save", "service_id", serviceId).get("order_id").getAsInt();
        call(host, "service", "order_had_been_served", "order_id", orderId);
        call(buyer, "service", "order_confirm_pay_money", "order_id", orderId);
        login(buyer);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // OrderDetailsActivity gets only the order id, under OrderFragment.orderIdKey, and loads
        // the rest of the order itself.
        Intent intent = new Intent(caller, OrderDetailsActivity.class).putExtra(OrderFragment.orderIdKey, orderId);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        View write = details.findViewById(R.id.balance_details_write_comment);
        // isShown is true only when the view and all of its ancestors are visible.
        waitTicking("finished order", write::isShown);
        write.performClick();
        assertEquals(hostNo, next(details, AddCommActivity.class).getStringExtra("toNo"));
    }

    @Test
    public void allReviewsArePaged() {
        JsonObject host = host("F");
        String hostNo = host.get("user_no").getAsString();
        JsonObject last = null;
        // Eleven different buyers each leave one review on the host, and the last buyer is logged
        // in to view them.
        for (int i = 0; i < 11; i++) {
            last = register("M");
            call(last, "user", "review_save", "user_no_fm", last.get("user_no").getAsString(), "user_no_to", hostNo,
                    "rvw_id_enus", "1");
        }
        login(last);
        AnchorInfoActivity page = openHost(host);
        page.findViewById(R.id.anchor_review_all).performClick();
        CommentActivity all = Robolectric.buildActivity(CommentActivity.class, next(page, CommentActivity.class)).setup().get();
        XRecyclerView list = all.findViewById(R.id.comment_recycler);
        // The test expects 12 adapter items after the first load and exactly 13 after the scroll
        // and idle state ask for the next page.
        waitTicking("first page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE);
        waitTicking("second page", () -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void videoPlayerPlaysThePathAndTouchCloses() {
        String path = "http://127.0.0.1/intro.mp4";
        // Registers a 3000 ms clip for the path, so the shadow media player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.start(caller, path);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the progress bar must be hidden, which shows the player has left its
        // loading state.
        assertEquals(View.GONE, player.findViewById(R.id.video_progressbar).getVisibility());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) must be enough to make the player finish.
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(player.isFinishing());
    }

    // ---- helpers ----

    /** The host page as the home list opens it, loaded. */
    private static AnchorInfoActivity openHost(JsonObject host) {
        // AnchorInfoActivity.start is called on a plain caller activity, so its intent can be
        // captured and then used to build the page.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AnchorInfoActivity.start(caller, host.get("user_no").getAsString());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AnchorInfoActivity page = Robolectric.buildActivity(AnchorInfoActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.anchor_info_nickname);
        // Returns only once the nickname view shows the host's nickname, so callers always get a
        // loaded profile.
        waitTicking("host profile", () -> nick(host).contentEquals(name.getText()));
        return page;
    }

    private static BuyActivity openBuy(JsonObject host) {
        AnchorInfoActivity page = openHost(host);
        // Goes through the host page and its dinner date row, so BuyActivity is built from the
        // intent that the page itself creates.
        serviceRow(page, "Dinner date").performClick();
        return Robolectric.buildActivity(BuyActivity.class, next(page, BuyActivity.class)).setup().get();
    }

    /**
     * Accepts the default date, then the time dialog that confirming the date opens; idling after
     * each step lets the next dialog appear before it is fetched as the latest one.
     */
    private static void pickTime(BuyActivity buy) {
        buy.findViewById(R.id.buy_service_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View serviceRow(AnchorInfoActivity page, String title) {
        // Rows are matched by the text of user_sub_type; a missing title fails the test with an
        // AssertionError instead of returning null.
        ViewGroup rows = page.findViewById(R.id.anchor_service_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView type = rows.getChildAt(i).findViewById(R.id.user_sub_type);
            if (title.contentEquals(type.getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no service row " + title);
    }

    private static Intent next(Activity from, Class<?> to) {
        // Idles first, so that a preceding click's posted startActivity has already run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When no intent was started, the test fails with a message that names the expected
        // activity.
        assertNotNull("nothing started, expected " + to.getSimpleName(), intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Uploads a small file of the type for the user; returns its url. */
    private static String upload(String userNo, String fileType, String ext) {
        // Posts a hand-built multipart/form-data body to the backend's base url. The file type and
        // the name userNo.ext go in request headers, and the single part, named uploadfile, holds
        // the bytes of the text data.
        try {
            String boundary = "b0undary";
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.start().baseUrl()).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            c.setRequestProperty("file_type", fileType);
            c.setRequestProperty("name", userNo + "." + ext);
            // CRLF line endings and a closing boundary with trailing dashes are what the multipart
            // format requires.
            String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"uploadfile\"; filename=\"f." + ext
                    + "\"\r\n\r\ndata\r\n--" + boundary + "--\r\n";
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Reads the JSON reply and returns data.url; InputStream.readAllBytes needs Java 9 or
            // later.
            String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        } catch (java.io.IOException e) {
            // IO errors are rethrown as AssertionError, so the calling test fails.
            throw new AssertionError(e);
        }
    }
}
