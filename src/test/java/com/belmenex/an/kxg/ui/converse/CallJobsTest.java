/*
 * Robolectric tests of voice and video calls between users registered on a backend started afresh
 * for each test. One process plays every device: the tests switch which user's IM session is
 * logged in, so an invite is sent as one user and arrives as another. Helpers wrap a user switch,
 * an invite, a phone-line broadcast or a tap on a host page, and each returns the activity it
 * leads to. The tests then check what follows: diamonds charged, call-state text, refusals because
 * the callee is busy or on a phone call, and the call record left in chat. After each click the
 * main looper is idled so that posted work runs before the assertions.
 */
package com.belmenex.an.kxg.ui.converse;

import static com.belmenex.an.kxg.Backend.call;
import static com.belmenex.an.kxg.ui.converse.Accounts.no;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.BackendServer;
import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.avchat.ui.activity.AVChatActivity;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.google.gson.JsonObject;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.chat.avchat.AVChatProfile;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import android.view.ViewGroup;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertTrue;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Each test gets a new backend, so users and balances from earlier tests are gone.
        server = Backend.start();
        // the in-call flag is the process's, kept from the last test's call screen
        AVChatProfile.getInstance().setAVChatting(false);
        // A test that leaves the line off-hook would otherwise keep later incoming calls from
        // ringing, as the phone-call test below shows.
        phone(TelephonyManager.EXTRA_STATE_IDLE);
    }

    /** The phone line changes state, as the system broadcasts it. */
    private static void phone(String state) {
        // The sticky state extra is what receivers read, so the state goes on the intent rather
        // than being set anywhere else.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        // Receivers run on the main looper, so idling it applies the state change before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The caller's phone (through the AVChat stand-in) calls the callee, whose device then comes online. */
    private AVChatActivity ring(JsonObject caller, JsonObject callee, AVChatType type) {
        // The invite must leave from the caller's IM session, so the process logs in as the caller
        // first.
        Accounts.imLogin(caller);
        AVChatManager.getInstance().call2(no(callee), type, new AVChatNotifyOption(), null);
        // Switching to the callee, with data and config cached, lets the callee's device handle
        // the pending invite, and it may start the call screen.
        Accounts.loginAs(callee);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // No started activity means the callee's device did not ring, for example because it is
        // already in a call or the phone line is busy; callers assert null in those cases.
        if (next == null) {
            return null;
        }
        assertEquals(AVChatActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AVChatActivity.class, next).setup().get();
    }

    /** A user who takes calls of the subject (1 video, 2 audio) at the price a unit. */
    private JsonObject seller(String name, int subjectId, int price) {
        JsonObject user = Accounts.newUser(name);
        // The new service is what the host page and chat panel list, priced at price diamonds per
        // unit.
        call(user, "service", "service_new", "subject_id", subjectId, "diamond_qty", price);
        return user;
    }

    /** From the host page of the seller, the first service's row is tapped. */
    private AnchorInfoActivity tapService(JsonObject seller) {
        Intent intent = new Intent().putExtra("user_no", no(seller));
        // The class name is set explicitly on the intent so that it resolves to AnchorInfoActivity
        // inside the test application.
        AnchorInfoActivity host = Robolectric.buildActivity(AnchorInfoActivity.class,
                intent.setClassName("com.belmenex.an.kxg", AnchorInfoActivity.class.getName())).setup().get();
        LinearLayout services = host.findViewById(R.id.anchor_service_list);
        // The service list fills only after the backend replies, so the first row is not clicked
        // until one exists.
        Backend.waitUntil("services", () -> services.getChildCount() > 0);
        services.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private ChatActivity openChat(android.app.Activity from, JsonObject peer) {
        ChatActivity.start(from, false, no(peer), null);
        // ChatActivity.start only starts an intent from the given activity, so the chat screen is
        // built here from that recorded intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void outgoingVideoCallFromHostPageIsChargedAndLeavesARecord() {
        JsonObject ann = Accounts.newUser("Ann");
        JsonObject bob = seller("Bob", 1, 10);
        // Worked numbers: 100 diamonds and a price of 10, so one charge leaves 90 and a second
        // leaves 80, with Bob receiving 20.
        server.credit(no(ann), 100);
        Accounts.loginAs(ann);

        AnchorInfoActivity host = tapService(bob);
        // The tap on the service leads through a backend round trip, so the test waits for the
        // next started activity instead of reading it at once.
        Intent next = Backend.waitNext(host);
        assertEquals(AVChatActivity.class.getName(), next.getComponent().getClassName());
        AVChatActivity call = Robolectric.buildActivity(AVChatActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The id of the call just placed lets Bob's side accept that exact call after the switch.
        long chatId = AVChatManager.getInstance().getCurrentChatId();

        // Bob's phone, in no call of its own, answers.
        AVChatProfile.getInstance().setAVChatting(false);
        // Bob's IM session is what accepts, then the process switches back so Ann's open call
        // screen receives the answer and starts charging.
        Accounts.imLogin(bob);
        AVChatManager.getInstance().accept2(chatId, null);
        Accounts.imLogin(ann);

        TextView diamonds = call.findViewById(R.id.avchat_diamond);
        Backend.waitUntil("first unit charged", () -> diamonds.getText().toString().contains("90"));
        // Moving the looper clock forward 61 seconds brings the call past the next charge, which
        // must show 80 on Ann's screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Backend.waitUntil("second unit charged", () -> diamonds.getText().toString().contains("80"));
        // Server balances confirm the screen: Ann paid two units of 10 and Bob holds both.
        assertEquals(80.0, Accounts.diamonds(ann), 0.001);
        assertEquals(20.0, Accounts.diamonds(bob), 0.001);

        call.findViewById(R.id.avchat_hangup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, call.isFinishing());

        // The chat is opened from the host page, so the intent comes from that activity's started
        // list.
        ChatActivity chat = openChat(host, bob);
        RecyclerView list = chat.findViewById(R.id.fragment_chat_rec);
        Backend.waitUntil("call record row", () -> chat.findViewById(R.id.chat_holder_item_avchat_text_body) != null);
        assertEquals("通话已结束", ((TextView) chat.findViewById(R.id.chat_holder_item_avchat_text_body)).getText().toString());
        assertNotNull(list);

        // A fresh main screen shows the conversation list, whose digest for a call is the
        // video-call label.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitUntil("conversation digest", () -> main.findViewById(R.id.item_converse_message) != null);
        assertEquals("[视频电话] ", ((TextView) main.findViewById(R.id.item_converse_message)).getText().toString());
    }

    @Test
    public void incomingAudioCallIsAnsweredAndTheNextCallRingsAgain() {
        JsonObject ann = Accounts.newUser("Ann");
        JsonObject bob = Accounts.newUser("Bob");
        // Ann invites and the process ends as Bob, so the returned screen is Bob's incoming call.
        AVChatActivity call = ring(ann, bob, AVChatType.AUDIO);
        TextView state = call.findViewById(R.id.avchat_state);
        assertEquals("邀请你语音通话", state.getText().toString());
        // Accepting changes the state text, and the later hang-up must finish the screen.
        call.findViewById(R.id.avchat_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("通话中", state.getText().toString());
        call.findViewById(R.id.avchat_hangup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.isFinishing());

        // the call is over, so the next one rings; the callee turns it down
        AVChatActivity again = ring(ann, bob, AVChatType.VIDEO);
        assertEquals("邀请你视频通话", ((TextView) again.findViewById(R.id.avchat_state)).getText().toString());
        // Hanging up while still ringing turns the call down, and the current chat id then falls
        // back to 0.
        again.findViewById(R.id.avchat_hangup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
    }

    @Test
    public void callToABusyCalleeDoesNotRingAndTheCallerIsToldSo() {
        JsonObject ann = Accounts.newUser("Ann");
        JsonObject bob = Accounts.newUser("Bob");
        JsonObject cat = Accounts.newUser("Cat");
        AVChatActivity call = ring(ann, bob, AVChatType.AUDIO);
        // Once Bob accepts Ann's call, his device is in a call.
        call.findViewById(R.id.avchat_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cat's invite reaches a device already in a call, so no second call screen starts and the
        // first keeps its in-call text.
        assertNull(ring(cat, bob, AVChatType.VIDEO));
        assertEquals("通话中", ((TextView) call.findViewById(R.id.avchat_state)).getText().toString());

        // Cat calls from her call screen; Bob's device, in the call, answers busy
        Accounts.loginAs(cat);
        // Cat places this call from an open call screen, so the launch uses that screen as its
        // context and the internal source flag.
        AVChatActivity.launch(call, no(bob), AVChatType.AUDIO.getValue(), AVChatActivity.FROM_INTERNAL);
        AVChatActivity calling = Robolectric.buildActivity(AVChatActivity.class, shadowOf(call).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to Bob lets his device, still in the call, answer busy; switching back to Cat
        // delivers that reply to her calling screen.
        Accounts.imLogin(bob);
        Accounts.imLogin(cat);
        // The busy reply ends Cat's screen, shows the busy toast and writes the same text as the
        // call record in her chat with Bob.
        Backend.waitUntil("caller's screen ends", calling::isFinishing);
        assertEquals("对方正忙", ShadowToast.getTextOfLatestToast());
        ChatActivity chat = openChat(calling, bob);
        Backend.waitUntil("call record row", () -> chat.findViewById(R.id.chat_holder_item_avchat_text_body) != null);
        assertEquals("对方正忙", ((TextView) chat.findViewById(R.id.chat_holder_item_avchat_text_body)).getText().toString());
    }

    @Test
    public void callDuringAPhoneCallDoesNotRingUntilThePhoneCallEnds() {
        JsonObject ann = Accounts.newUser("Ann");
        JsonObject bob = Accounts.newUser("Bob");
        // Ringing, then off-hook, puts the device in a phone call before the invite arrives.
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        // While the line is off-hook the invite starts no call screen; after the line goes idle, a
        // new invite rings.
        assertNull(ring(ann, bob, AVChatType.AUDIO));
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertNotNull(ring(ann, bob, AVChatType.AUDIO));
    }

    @Test
    public void callFromTheChatPanelWithTooFewDiamondsAsksToRecharge() {
        JsonObject ann = Accounts.newUser("Ann");
        // Subject 2 at 5 diamonds, while Ann was never credited, so her balance cannot cover even
        // one unit.
        JsonObject bob = seller("Bob", 2, 5);
        Accounts.loginAs(ann);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(AppConstant.chatAccount, no(bob))).setup().get();
        RecyclerView panel = chat.findViewById(R.id.order_chat_recy);
        Backend.waitUntil("services in the panel", () -> panel.getChildCount() > 0);
        panel.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recharge prompt appears only after the balance check returns, so the test waits for
        // a showing dialog rather than reading it at once.
        Backend.waitUntil("recharge dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TextView text = (TextView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
        assertEquals("你的帐户余额不足，请前往充值", text.getText().toString());
        // With too few diamonds no call screen may start; the dialog is the only outcome.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }
}
