/*
 * Drives the me tab and its profile screens under Robolectric against a backend started fresh for
 * each test. setUp registers a user through the real start and register screens, so every test
 * begins with that user cached as logged in. Tests then read the cache back through cachedUser to
 * check what the app stored after uploads and edits. Most taps are followed by idling the main
 * looper so posted UI work runs before the next assertion. Later screens are reached by capturing
 * the intent the previous activity started and building that activity from it, so its extras carry
 * over.
 */
package com.belmenex.an.kxg.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.ui.converse.ui.activity.VideoRecorderActivity;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.main.activity.PreviewPhotoActivity;
import com.belmenex.an.kxg.ui.main.activity.RegisterActivity;
import com.belmenex.an.kxg.ui.main.activity.StartActivity;
import com.belmenex.an.kxg.ui.main.activity.VideoPlayerActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.AlbumActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.BasicUserInfoActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.HostSubActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.MineShareActivity;
import com.belmenex.an.kxg.ui.mine.ui.activity.UpdateInfoActivity;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.google.gson.JsonObject;
import com.http.bus.RxSubscriptionManager;
import com.yuyh.library.imgsel.ImgSelActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import zzr.com.common.util.ACache;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Backend handle from setUp. credit adds to a user's balance on the server without going
     * through the app: crediting 120, then 30, then 50 gives 120, 150 and 200 in the first test.
     */
    private BackendServer server;
    /**
     * User registered in setUp; its user number is the key for server-side credits and the
     * referrer passed to otherUser.
     */
    private UserInfoBean me;

    @Before
    public void setUp() {
        // The server must be up before register runs, because registration talks to it.
        server = Backend.start();
        me = register();
    }

    /** First start, then the app's one-tap register, which caches the user as logged in. */
    static UserInfoBean register() {
        // Backend.waitNext returns the intent the start screen launches, and it is built here as a
        // RegisterActivity.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, Backend.waitNext(start)).setup().get();
        reg.findViewById(R.id.one_login).performClick();
        // Runs the work the one-tap click posted, so the registration request actually goes out.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the wait matters here; the intent the register screen launches is not used.
        Backend.waitNext(reg);
        // Register then logs in again (AutoLoginHelper), whose reply caches the user once more.
        Backend.waitUntil("auto-login", () -> ShadowToast.showedToast("自动登录成功"));
        // Read only after the auto-login toast, so the cache holds the copy written by that second
        // login.
        return cachedUser();
    }

    static UserInfoBean cachedUser() {
        // Reads the same ACache key the app writes; the cast assumes the stored object is a
        // UserInfoBean.
        return (UserInfoBean) ACache.get(App.getInstance()).getAsObject(AppConstant.userInfoKey);
    }

    /** Another user registered on the server (referred by userNoBy when given): {user_no, token, nickname}. */
    static JsonObject otherUser(String userNoBy) {
        // The empty first argument makes the call without a logged-in token. Passing "" as
        // userNoBy registers a user with no referrer.
        return Backend.call("", "user", "tele_no_register", "gender", "F", "user_no_by", userNoBy);
    }

    /** MainActivity with the me tab selected. */
    static MainActivity meTab() {
        return meTab(Robolectric.buildActivity(MainActivity.class));
    }

    /**
     * Takes a controller so a caller can keep it and pause and resume the activity later, as the
     * balance test does.
     */
    static MainActivity meTab(ActivityController<MainActivity> ctl) {
        MainActivity main = ctl.setup().get();
        // The tab row is the first child of main_tab, and the me tab is its fourth child, so this
        // depends on the layout order.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(0);
        row.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a view and follows the activity it starts. */
    static <T extends Activity> T follow(Activity from, int viewId, Class<T> cls) {
        from.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the next call sees only
        // activities started after this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building from the captured intent keeps the extras the previous screen put on it.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static int items(Activity a, int recyclerId) {
        RecyclerView.Adapter ad = ((RecyclerView) a.findViewById(recyclerId)).getAdapter();
        // A list whose adapter is not set yet counts as empty, so waits on a loading screen do not
        // throw.
        return ad == null ? 0 : ad.getItemCount();
    }

    /** A small PNG on disk, as the image picker would return. */
    static String imageFile(String name) throws Exception {
        // Written in the app's cache dir under the given name; reusing a name overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Answers the image picker a screen opened with the given paths. */
    static void pick(Activity a, String... paths) {
        // The screen must already have launched the picker; the assertion fails if something else
        // was started first.
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer is the path list under the "result" extra, delivered as RESULT_OK.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(paths))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meTabShowsBalanceIdAndVisitorBadgeAndRefreshes() throws Exception {
        // The visitor opens my detail, which makes the visitor count shown below 1.
        JsonObject visitor = otherUser("");
        Backend.call(visitor, "service", "show_user_detail",
                "user_no_self", visitor.get("user_no").getAsString(), "user_no_other", me.getUser_no());
        // Credited before the tab opens, so the first fetch already shows 120.
        server.credit(me.getUser_no(), 120);
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = meTab(ctl);
        // Waits on the user number first because the profile loads asynchronously, and the balance
        // and badge are read only after it.
        Backend.waitUntil("user number", () -> text(main, R.id.mine_tv_approve).contains(me.getUser_no()));
        assertTrue(text(main, R.id.mine_tv_money), text(main, R.id.mine_tv_money).contains("120"));
        assertEquals("1", text(main, R.id.mine_tv_visitor_count));
        // a balance event refetches
        server.credit(me.getUser_no(), 30);
        // A balance event on the bus makes the fragment refetch: 120 + 30 = 150.
        new RxSubscriptionManager().post(MineFragment.busAmountTag, me);
        Backend.waitUntil("new balance", () -> text(main, R.id.mine_tv_money).contains("150"));
        // visitors cleared: refetch on the next resume
        server.credit(me.getUser_no(), 50);
        // After the visitors-cleared event no balance event is posted, so only the refetch on
        // resume can show 120 + 30 + 50 = 200.
        new RxSubscriptionManager().post(MineFragment.visitorClearTag, true);
        shadowOf(Looper.getMainLooper()).idle();
        ctl.pause().resume();
        Backend.waitUntil("balance after resume", () -> text(main, R.id.mine_tv_money).contains("200"));
    }

    @Test
    public void anchorEntryOpensMyServicesOnceAnAvatarIsUploaded() throws Exception {
        MainActivity main = meTab();
        // Before an avatar exists the anchor entry starts no activity, which is checked next.
        main.findViewById(R.id.mine_tv_anchor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        BasicUserInfoActivity hub = follow(main, R.id.mine_tv_approve, BasicUserInfoActivity.class);
        hub.findViewById(R.id.header_iv_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(hub, imageFile("avatar.png"));
        Backend.waitUntil("avatar url", () -> cachedUser().getUrl() != null && !cachedUser().getUrl().isEmpty());
        // The balance event makes the fragment refetch the user so it sees the new avatar URL;
        // waiting for the credited 7 shows that refetch has landed.
        server.credit(me.getUser_no(), 7);
        new RxSubscriptionManager().post(MineFragment.busAmountTag, me);
        Backend.waitUntil("refetched", () -> text(main, R.id.mine_tv_money).contains("7"));
        follow(main, R.id.mine_tv_anchor, HostSubActivity.class);
    }

    @Test
    public void shareInviteLinkShowsListenerAnswer() {
        MainActivity main = meTab();
        main.findViewById(R.id.mine_tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("share board", board);
        // The item's toast text is not checked; the test only checks that choosing the third item
        // shows exactly one more toast.
        int before = ShadowToast.shownToastCount();
        shadowOf(board).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void myInvitationsListInvitedUsers() throws Exception {
        // One user is referred by me and one is not, so the list must show only the referred
        // user's nickname.
        JsonObject invited = otherUser(me.getUser_no());
        otherUser("");
        MineShareActivity share = follow(meTab(), R.id.mine_tv_follower, MineShareActivity.class);
        // Advances the looper clock a second so delayed posts on the share screen run before the
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.waitUntil("invited user", () -> items(share, R.id.mine_share_recycler) > 0
                && share.findViewById(R.id.tv_empty).getVisibility() == View.GONE);
        assertTrue(hasText(share.findViewById(R.id.mine_share_recycler), invited.get("nickname").getAsString()));
    }

    /**
     * Depth-first search over the view tree; any TextView subclass whose text contains s counts.
     */
    static boolean hasText(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    private BasicUserInfoActivity hub() {
        return follow(meTab(), R.id.mine_tv_approve, BasicUserInfoActivity.class);
    }

    /**
     * Uploads are checked through the cached user's URLs, which the app rewrites after each
     * upload.
     */
    @Test
    public void profileHubUploadsAvatarVoiceAndVideo() throws Exception {
        BasicUserInfoActivity hub = hub();
        // avatar
        hub.findViewById(R.id.header_iv_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(hub, imageFile("avatar.png"));
        Backend.waitUntil("avatar url", () -> cachedUser().getUrl() != null && !cachedUser().getUrl().isEmpty());
        // voice: hold 4 s, then tap to play
        holdVoice(hub, 4);
        Backend.waitUntil("audio url", () -> cachedUser().getUrl_audio() != null && !cachedUser().getUrl_audio().isEmpty());
        hub.findViewById(R.id.basic_user_voice).performClick();
        // Right after the tap the voice animation is visible. Once the looper idles it turns
        // invisible, so playback has ended.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.basic_voice_anim_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.basic_voice_anim_layout).getVisibility());
        // video: the recorder's clip is uploaded, the thumbnail plays it
        hub.findViewById(R.id.basic_user_video_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rec = shadowOf(hub).getNextStartedActivity();
        assertEquals(VideoRecorderActivity.class.getName(), rec.getComponent().getClassName());
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Writes a few bytes so the clip file exists and is not empty for the upload.
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Answers the recorder with the clip path under VideoRecorderActivity.videoPath, as the
        // recorder would.
        shadowOf(hub).receiveResult(rec, Activity.RESULT_OK, new Intent().putExtra(VideoRecorderActivity.videoPath, clip.getPath()));
        Backend.waitUntil("video url", () -> cachedUser().getUrl_video() != null && !cachedUser().getUrl_video().isEmpty());
        assertEquals("上传成功", toast());
        hub.findViewById(R.id.basic_user_video_thum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(hub).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the uploaded URL, not the local clip path.
        assertEquals(cachedUser().getUrl_video(), play.getStringExtra("path"));
    }

    /** Long-presses the voice button, holds it for the given seconds and lets go inside it. */
    private static void holdVoice(Activity hub, int seconds) {
        View voice = hub.findViewById(R.id.basic_user_voice);
        // A long click starts recording. The first idle runs that start, then idleFor moves the
        // looper clock so the recording lasts the given seconds.
        voice.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // ACTION_UP with down and event times 0 at x 1, y 1, which ends the hold. Recording
        // lengths come from the looper clock, not from these times.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void voiceUnderThreeSecondsIsRefused() {
        BasicUserInfoActivity hub = hub();
        // Two seconds is under the minimum length the expected toast names, so no audio URL may be
        // cached.
        holdVoice(hub, 2);
        assertEquals("声音时长不得少于3秒钟", toast());
        assertTrue(cachedUser().getUrl_audio() == null || cachedUser().getUrl_audio().isEmpty());
    }

    private UpdateInfoActivity editProfile(BasicUserInfoActivity hub) {
        return follow(hub, R.id.basic_user_info, UpdateInfoActivity.class);
    }

    @Test
    public void editProfileSavesCachesAndRefreshesHub() {
        BasicUserInfoActivity hub = hub();
        UpdateInfoActivity edit = editProfile(hub);
        ((EditText) edit.findViewById(R.id.update_info_edit_nickname)).setText("Nova");
        ((EditText) edit.findViewById(R.id.update_info_edit_motto)).setText("hello");
        ((EditText) edit.findViewById(R.id.update_info_edit_qq)).setText("12345");
        // The address tap opens a picker dialog. Its positive button accepts the default choice,
        // which must fill the field.
        edit.findViewById(R.id.update_info_edit_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(text(edit, R.id.update_info_edit_address).isEmpty());
        shadowOf(edit).clickMenuItem(R.id.action_submit);
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for the edit screen to finish, which happens only after the save completes.
        Backend.waitUntil("saved", edit::isFinishing);
        assertEquals("Nova", cachedUser().getNickname());
        assertEquals("12345", cachedUser().getQq_no());
        // The hub still open behind the editor shows the new name without being rebuilt.
        assertEquals("Nova", text(hub, R.id.header_tv_name));
        // a later upload from the hub keeps the edits
        holdVoice(hub, 4);
        Backend.waitUntil("audio url", () -> cachedUser().getUrl_audio() != null && !cachedUser().getUrl_audio().isEmpty());
        assertEquals("Nova", cachedUser().getNickname());
    }

    @Test
    public void emptyNicknameIsRefused() {
        UpdateInfoActivity edit = editProfile(hub());
        ((EditText) edit.findViewById(R.id.update_info_edit_nickname)).setText("");
        // With an empty nickname the submit is refused with a toast and the screen stays open.
        shadowOf(edit).clickMenuItem(R.id.action_submit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("昵称不能为空", toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void albumAddsDeletesAndPreviews() throws Exception {
        AlbumActivity album = follow(hub(), R.id.basic_user_album, AlbumActivity.class);
        // The empty view becoming visible marks the load as done with no photos yet.
        Backend.waitUntil("album loaded", () -> album.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        shadowOf(album).clickMenuItem(R.id.action_add);
        shadowOf(Looper.getMainLooper()).idle();
        pick(album, imageFile("a1.png"));
        Backend.waitUntil("one photo", () -> items(album, R.id.album_rec_view) == 1);
        RecyclerView grid = album.findViewById(R.id.album_rec_view);
        // Measure and layout are needed before clicking, because without them the grid has no
        // child views.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(PreviewPhotoActivity.class.getName(), preview.getComponent().getClassName());
        // The delete menu switches the grid into delete mode. The second layout rebinds the rows,
        // so the first row's delete button can be found and clicked.
        shadowOf(album).clickMenuItem(R.id.action_del);
        shadowOf(Looper.getMainLooper()).idle();
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).findViewById(R.id.item_album_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("photo deleted", () -> items(album, R.id.album_rec_view) == 0);
    }

    @Test
    public void albumRefusesMoreThanSixPhotos() throws Exception {
        AlbumActivity album = follow(hub(), R.id.basic_user_album, AlbumActivity.class);
        Backend.waitUntil("album loaded", () -> album.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        shadowOf(album).clickMenuItem(R.id.action_add);
        shadowOf(Looper.getMainLooper()).idle();
        String p = imageFile("a.png");
        // Six copies of one path are sent as six photos, which fills the album to its limit.
        pick(album, p, p, p, p, p, p);
        Backend.waitUntil("six photos", () -> items(album, R.id.album_rec_view) == 6);
        while (shadowOf(album).getNextStartedActivity() != null) ;
        shadowOf(album).clickMenuItem(R.id.action_add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多只能上传6张图片", toast());
        // At the limit, add shows the refusal toast and opens no picker.
        assertEquals(null, shadowOf(album).getNextStartedActivity());
    }
}
