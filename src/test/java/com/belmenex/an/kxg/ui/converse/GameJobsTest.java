/*
 * Robolectric tests that play the number-guessing game between two users, Ann and Bob, inside one
 * process by giving each user their own screens and switching which user is cached and logged in.
 * Every test starts the backend and creates both users; some stage an invitation through the chat
 * UI (chat, tapGame, invite), while others set up a confirmed room with direct backend calls and
 * open both game screens (game). Flows that leave one device for another go through switchTo,
 * which pauses the screen left behind and resumes the one brought forward. Asynchronous results
 * are awaited by polling with Backend.waitUntil, and idle drains the main looper after each click
 * so posted work runs before assertions. gameServer delivers game-server notices to a player
 * through the IM client's custom-notification path.
 */
package com.belmenex.an.kxg.ui.converse;

import static com.belmenex.an.kxg.Backend.call;
import static com.belmenex.an.kxg.ui.converse.Accounts.no;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.converse.ui.activity.GameActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * Kept from setUp so tests can credit diamonds and read state held by the backend.
     */
    private BackendServer server;
    /**
     * Ann and Bob are the JSON records returned by Accounts.newUser; each acts as the logged-in
     * user on one device and as the peer on the other.
     */
    private JsonObject ann;
    private JsonObject bob;

    @Before
    public void setUp() {
        // Runs before every test, so each test begins with a newly started backend and two newly
        // created users.
        server = Backend.start();
        ann = Accounts.newUser("Ann");
        bob = Accounts.newUser("Bob");
    }

    private static void idle() {
        // Runs every task queued on the main looper, so work posted by click handlers has finished
        // before the next lookup or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's device shows the chat with the peer (left paused, as a phone in a pocket). */
    private ActivityController<ChatActivity> chat(JsonObject user, JsonObject peer) {
        // Logging in before the activity is built means the chat is created under this user's
        // session.
        Accounts.loginAs(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(AppConstant.chatAccount, no(peer)).putExtra(AppConstant.chatIsAnim, false);
        // setup() takes the activity through create, start and resume; callers that want the
        // screen in the background chain pause() onto it.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /** The process becomes the user's device with this screen in front. */
    private void switchTo(JsonObject user, ActivityController<?> away, ActivityController<?> front) {
        // The screen being left is paused while its own user is still cached, and the IM login is
        // the last step, so anything delivered on login finds the new front screen already
        // resumed.
        away.pause();
        Accounts.cache(user);
        front.resume();
        Accounts.imLogin(user);
    }

    /** Taps the game plugin in the chat's "more" panel. */
    private static void tapGame(ChatActivity chat) {
        // Opens the chat's "more" panel; the idle lets the panel fill its plugin grid before it is
        // searched.
        chat.findViewById(R.id.chat_input_more).performClick();
        idle();
        // The plugin tiles sit in the first child of actionsLayout, and every tile is cast to
        // TextView, so a tile of another type would make this throw instead of being skipped.
        ViewGroup grid = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.actionsLayout)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The tile is matched by its play_game label rather than by position, so a change in
            // plugin order does not break the lookup.
            if (chat.getString(R.string.play_game).equals(((TextView) grid.getChildAt(i)).getText().toString())) {
                grid.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Reached only when no tile carries the play_game label.
        throw new AssertionError("no game plugin");
    }

    private static AlertDialog waitForDialog(String text) {
        // Polls until the latest dialog is a showing AlertDialog whose message contains the text;
        // a dialog that is still closing or has a different message keeps the wait going.
        Backend.waitUntil("dialog " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && message(d).contains(text);
        });
        // Reads the latest dialog again; the wait above has just confirmed it is the matching
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog d) {
        // A dialog without the standard message view yields "", which contains a non-empty search
        // text only if that text is empty.
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    private static void click(AlertDialog dialog, int which) {
        // which is one of the DialogInterface.BUTTON_* constants; the idle lets the button's
        // handler and anything it posts run.
        dialog.getButton(which).performClick();
        idle();
    }

    private static void waitForToast(String text) {
        // showedToast looks at every toast shown so far, not just the latest one, so a toast that
        // has already been replaced still counts.
        Backend.waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Ann invites Bob from their chat; Bob's chat screen is in front when it returns. */
    private ActivityController<ChatActivity>[] invite() {
        // Bob's chat is built first and paused at once; Ann's chat is built second, so she is the
        // logged-in user when she taps the game plugin.
        ActivityController<ChatActivity> bobChat = chat(bob, ann).pause();
        ActivityController<ChatActivity> annChat = chat(ann, bob);
        tapGame(annChat.get());
        // Hands the process over to Bob so the invitation is received while his chat is in front.
        switchTo(bob, annChat, bobChat);
        // Java does not allow generic array creation, so a raw array is cast here; index 0 holds
        // Ann's screen and index 1 holds Bob's.
        @SuppressWarnings("unchecked")
        ActivityController<ChatActivity>[] both = new ActivityController[]{annChat, bobChat};
        return both;
    }

    // ---- invite ----

    @Test
    public void inviteFromChatOpensTheGameOnBothSides() {
        // Bob gets 5 diamonds so that accepting goes through; the recharge test below runs the
        // same flow without this credit.
        server.credit(no(bob), 5);
        ActivityController<ChatActivity>[] chats = invite();
        AlertDialog dialog = waitForDialog("Ann邀请你猜数字");
        // The invitation must be answered, so it cannot be dismissed with back or an outside tap.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // After acceptance Bob's chat starts GameActivity with Ann as the rival.
        Intent bobGame = Backend.waitNext(chats[1].get());
        assertEquals(GameActivity.class.getName(), bobGame.getComponent().getClassName());
        assertEquals(no(ann), bobGame.getStringExtra(AppConstant.chatAccount));

        // Ann's chat, brought back to the front, also starts a game, and both intents carry the
        // same room_num, which shows both players were put in one room.
        switchTo(ann, chats[1], chats[0]);
        Intent annGame = Backend.waitNext(chats[0].get());
        assertEquals(no(bob), annGame.getStringExtra(AppConstant.chatAccount));
        assertEquals(bobGame.getStringExtra("room_num"), annGame.getStringExtra("room_num"));
    }

    @Test
    public void acceptingWithoutDiamondsAsksToRecharge() {
        // Bob has no credit here, so accepting must open the recharge prompt instead of a game.
        ActivityController<ChatActivity>[] chats = invite();
        click(waitForDialog("邀请你猜数字"), DialogInterface.BUTTON_POSITIVE);
        // The recharge prompt is a framework android.app.AlertDialog, unlike the support-library
        // invite dialog, and its text is the first child of its custom view.
        android.app.AlertDialog recharge = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(recharge.isShowing());
        TextView text = (TextView) ((ViewGroup) shadowOf(recharge).getView()).getChildAt(0);
        assertEquals("你的帐户余额不足，请前往充值", text.getText().toString());
        // No GameActivity is started from Bob's chat when he lacks diamonds.
        assertNull(shadowOf(chats[1].get()).getNextStartedActivity());
    }

    @Test
    public void refusedInviteIsToldToTheInviter() {
        ActivityController<ChatActivity>[] chats = invite();
        // The negative button declines the invitation.
        click(waitForDialog("邀请你猜数字"), DialogInterface.BUTTON_NEGATIVE);
        switchTo(ann, chats[1], chats[0]);
        // The refusal reaches Ann as a toast once her chat is in front, and no game is started for
        // her.
        waitForToast("拒绝了你的邀请");
        assertNull(shadowOf(chats[0].get()).getNextStartedActivity());
    }

    @Test
    public void inviteWithinTenSecondsIsNotSentAgain() {
        // Only Ann's device exists here; both taps are made with no clock advance between them, so
        // the second falls within the ten-second window named by the test.
        ActivityController<ChatActivity> annChat = chat(ann, bob);
        tapGame(annChat.get());
        tapGame(annChat.get());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("邀请已发送，请稍等"));
    }

    @Test
    public void invitingABusyPlayerIsToldSo() {
        // Cat invites Bob and Bob confirms through direct backend calls, which puts Bob in a game
        // with Cat before Ann tries to invite him.
        JsonObject cat = Accounts.newUser("Cat");
        JsonObject room = call(cat, "game", "invite", "user_no_fm", no(cat), "user_no_to", no(bob));
        call(bob, "game", "confirm_invite", "room_no", room.get("room_no").getAsString(), "is_confirm", true);
        ActivityController<ChatActivity> annChat = chat(ann, bob);
        tapGame(annChat.get());
        waitForToast("该用户正在游戏中，请等待一会儿");
    }

    // ---- play ----

    /** A game Ann and Bob agreed to, both screens open (Ann's in front) and the round dealt. */
    private ActivityController<GameActivity>[] game() {
        // The room is created and confirmed through the backend, skipping the chat flow that the
        // invite tests already cover.
        JsonObject room = call(ann, "game", "invite", "user_no_fm", no(ann), "user_no_to", no(bob));
        String roomNo = room.get("room_no").getAsString();
        call(bob, "game", "confirm_invite", "room_no", roomNo, "is_confirm", true);
        Accounts.loginAs(bob);
        // Bob's game screen is built and paused first, then Ann's is built in front, so this
        // mirrors the layout that invite() sets up.
        ActivityController<GameActivity> bobGame = Robolectric.buildActivity(GameActivity.class, gameIntent(roomNo, ann)).setup().pause();
        Accounts.loginAs(ann);
        ActivityController<GameActivity> annGame = Robolectric.buildActivity(GameActivity.class, gameIntent(roomNo, bob)).setup();
        TextView bet = annGame.get().findViewById(R.id.game_current_bet);
        // A current bet of "1" is the sign that the round has been dealt; the play tests depend on
        // this before they tap any card.
        Backend.waitUntil("round dealt", () -> "1".equals(bet.getText().toString()));
        // Raw array for the same reason as in invite(): index 0 is Ann's game screen and index 1
        // is Bob's.
        @SuppressWarnings("unchecked")
        ActivityController<GameActivity>[] both = new ActivityController[]{annGame, bobGame};
        return both;
    }

    /**
     * rival is the opponent whose account goes into chatAccount; roomNo is the room_no returned by
     * the backend's invite call.
     */
    private Intent gameIntent(String roomNo, JsonObject rival) {
        // as GameActivity.start makes it
        return new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("room_num", roomNo).putExtra(AppConstant.chatAccount, no(rival));
    }

    /**
     * findViewByPosition returns only rows that are laid out, so asking for a position off screen
     * makes the next line throw.
     */
    private static TextView card(GameActivity game, int position) {
        RecyclerView cards = game.findViewById(R.id.self_recycler);
        View item = cards.getLayoutManager().findViewByPosition(position);
        // Returns the card's face view; its parent is the view that takes the tap.
        return item.findViewById(R.id.item_game_rival_positive);
    }

    /** A notice of the game server, handed to the player through the IM stand-in. */
    private static void gameServer(JsonObject to, JsonObject data) {
        JsonObject n = new JsonObject();
        // The notice is wrapped with code 5030, its operation copied into message, and the payload
        // nested under data.
        n.addProperty("code", 5030);
        n.addProperty("message", data.get("operation").getAsString());
        n.add("data", data);
        // Delivered as a custom notification on the "game" channel to the player's account; the
        // idle then runs the handlers it triggers.
        NimStore.pushCustomNotification("game", no(to), n.toString());
        idle();
    }

    @Test
    public void playShowsTwoCardsARoundAndTheComparedResult() {
        // Both players get 10 diamonds; the compare notice below reports their totals after the
        // round.
        server.credit(no(ann), 10);
        server.credit(no(bob), 10);
        ActivityController<GameActivity>[] games = game();
        GameActivity annGame = games[0].get();
        // Before any tap, the first card's face is hidden.
        assertEquals(View.GONE, card(annGame, 0).getVisibility());
        // Three cards are tapped one after another, but only two may be turned over in a round.
        for (int p = 0; p < 3; p++) {
            ((View) card(annGame, p).getParent()).performClick();
            idle();
        }
        // The second card may turn over after a delay, so it is awaited; the third stays face down
        // and its tap is answered with the refusal toast.
        Backend.waitUntil("two cards shown", () -> card(annGame, 1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card(annGame, 0).getVisibility());
        assertEquals(View.GONE, card(annGame, 2).getVisibility());
        assertEquals("这种情况下,请不要碰我", ShadowToast.getTextOfLatestToast());

        // Ann's compare value is 7 and Bob's is 3, with Ann named the winner and her total at 11
        // against Bob's 9.
        JsonArray players = new JsonArray();
        players.add(Accounts.param("user_no", no(ann), "diamond_qty", 11, "cmp_value", 7));
        players.add(Accounts.param("user_no", no(bob), "diamond_qty", 9, "cmp_value", 3));
        JsonObject compare = Accounts.param("operation", "compare", "winner", no(ann), "timeout_sec", 10);
        compare.add("players", players);
        gameServer(ann, compare);
        // Ann sees the win toast, her diamond count now begins with 11, and Bob's value 3 appears
        // as the rival's result.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("胜利了"));
        assertTrue(((TextView) annGame.findViewById(R.id.game_self_diamond)).getText().toString().startsWith("11"));
        assertEquals("个位值 3", ((TextView) annGame.findViewById(R.id.game_rival_result)).getText().toString());
    }

    @Test
    public void cardTappedBeforeTheRoundIsDealtIsRefused() {
        // This room is set up the same way as in game(), but only Bob's screen is opened, and the
        // "round dealt" wait is skipped on purpose.
        JsonObject room = call(ann, "game", "invite", "user_no_fm", no(ann), "user_no_to", no(bob));
        call(bob, "game", "confirm_invite", "room_no", room.get("room_no").getAsString(), "is_confirm", true);
        Accounts.loginAs(bob);
        GameActivity bobGame = Robolectric.buildActivity(GameActivity.class, gameIntent(room.get("room_no").getAsString(), ann)).setup().get();
        idle();
        ((View) card(bobGame, 0).getParent()).performClick();
        idle();
        assertEquals("这种情况下,请不要碰我", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void betChangeNeedsTheRivalsConsent() {
        ActivityController<GameActivity>[] games = game();
        // Opens the bet dialog; two presses on increase raise the bet from its dealt value of 1 to
        // the 3 that Bob is asked about.
        games[0].get().findViewById(R.id.game_setting_bet).performClick();
        idle();
        AlertDialog betDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        betDialog.findViewById(R.id.bet_num_increase).performClick();
        idle();
        betDialog.findViewById(R.id.bet_num_increase).performClick();
        idle();
        click(betDialog, DialogInterface.BUTTON_POSITIVE);

        // Bob's screen is brought forward to answer the request, and Ann's is brought back to get
        // his consent as a toast.
        switchTo(bob, games[0], games[1]);
        click(waitForDialog("对方想要更改底注为3"), DialogInterface.BUTTON_POSITIVE);
        switchTo(ann, games[1], games[0]);
        waitForToast("对方同意修改底注,下一局开始使用新的底注");
    }

    @Test
    public void rulesQuitWarningAndRivalsQuit() {
        ActivityController<GameActivity>[] games = game();
        GameActivity annGame = games[0].get();
        // The rules dialog shows the game_rule string as its message.
        annGame.findViewById(R.id.game_setting_rule).performClick();
        idle();
        assertEquals(annGame.getString(R.string.game_rule), message(ShadowDialog.getLatestDialog()));

        // Pressing finish asks for confirmation; the negative button is the one that leaves and
        // finishes Ann's screen.
        annGame.findViewById(R.id.game_finish).performClick();
        idle();
        AlertDialog warning = waitForDialog("我们将判定对方直接胜出");
        click(warning, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(annGame.isFinishing());

        // Bob, brought to the front, is told that his rival quit, and accepting the notice
        // finishes his game screen.
        switchTo(bob, games[0], games[1]);
        click(waitForDialog("对方退出游戏"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(games[1].get().isFinishing());
    }

    @Test
    public void timeoutNoticeEndsTheGame() {
        ActivityController<GameActivity>[] games = game();
        // Only Ann receives the timeout notice; its dialog cannot be cancelled, and accepting it
        // finishes her game screen.
        gameServer(ann, Accounts.param("operation", "timeout"));
        AlertDialog dialog = waitForDialog("系统判断为超时");
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(games[0].get().isFinishing());
    }
}
