/*
 * Robolectric tests of the chat features: the conversation list, text with read receipts and
 * typing notices, send failures, emoji and voice, paid messages, images, gifts, the order panel,
 * revokes and mass messages. Each test registers users on a backend started in setUp and signs the
 * single process in as the user who acts. It then signs in as the peer to see the other side, and
 * checks both the screens and the message store and server balances. Small helpers send text, open
 * the more-panel plugins, read a CircleDialog's text and build a chat screen for a peer. After
 * each click the main looper is idled so posted work runs, and waitUntil polls for results that
 * arrive later.
 */
package com.belmenex.an.kxg.ui.converse;

import static com.belmenex.an.kxg.Backend.bean;
import static com.belmenex.an.kxg.Backend.call;
import static com.belmenex.an.kxg.Backend.register;
import static com.belmenex.an.kxg.Backend.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import com.belmenex.an.kxg.Backend;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStore;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belmenex.an.kxg.ui.converse.ui.activity.GiftSeeActivity;
import com.belmenex.an.kxg.ui.converse.ui.activity.GiftSelectedActivity;
import com.belmenex.an.kxg.ui.converse.ui.activity.MassMsgActivity;
import com.belmenex.an.kxg.ui.main.activity.MainActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.BuyActivity;
import com.belmenex.an.kxg.widget.drop.DropFake;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.yuyh.library.imgsel.ImgSelActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.List;

import org.junit.Before;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // A fresh backend per test, so counters such as free messages and balances start over for
        // new users.
        server = Backend.start();
    }

    /** B's messages tab lists A with unread count, digest and time; a tap opens the chat, delete removes it. */
    @Test
    public void conversationList() {
        // Both users are registered before anyone signs in, so each test can switch the process
        // between them.
        UserInfoBean a = bean(register("F")), b = bean(register("F"));
        signIn(a);
        // A sends before B signs in, so B's list must show the message as unread.
        sendText(openChat(b).get(), "hello");
        signIn(b);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(1);
        RecyclerView list = main.findViewById(R.id.converse_rec);
        Backend.waitUntil("row", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("hello", ((TextView) row.findViewById(R.id.item_converse_message)).getText().toString());
        // One unsent-to-read message from A, so the unread badge reads 1.
        assertEquals("1", ((DropFake) row.findViewById(R.id.item_converse_number_tip)).getText());
        assertTrue(((TextView) row.findViewById(R.id.item_converse_date_time)).getText().length() > 0);
        row.findViewById(R.id.item_converse_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row tap must open A's chat, passing A's user number as the chat account extra.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.getUser_no(), next.getStringExtra(AppConstant.chatAccount));
        row.findViewById(R.id.btnDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // Deleting the row removes the adapter item and also B's recent-contact entry in the
        // store.
        assertTrue(NimStore.get().recents(b.getUser_no()).isEmpty());
    }

    /** A's text reaches B, B's reading turns it "read" for A, and B's typing notice shows a toast to A. */
    @Test
    public void textChatWithReceiptAndTyping() {
        UserInfoBean a = bean(register("F")), b = bean(register("F"));
        signIn(a);
        ChatActivity chatA = openChat(b).get();
        sendText(chatA, "hello");
        RecyclerView listA = chatA.findViewById(R.id.fragment_chat_rec);
        // Right after sending, before B has opened the chat, A's row carries the unread label.
        assertEquals("未读", ((TextView) listA.getChildAt(0).findViewById(R.id.message_item_read)).getText().toString());
        signIn(b);
        // The controller is kept so that B's screen can be torn down later.
        ActivityController<ChatActivity> chatB = openChat(a);
        RecyclerView listB = chatB.get().findViewById(R.id.fragment_chat_rec);
        Backend.waitUntil("received", () -> listB.getChildCount() == 1);
        assertEquals("hello", ((TextView) listB.getChildAt(0).findViewById(R.id.chat_holder_item_text_body)).getText().toString());
        CustomNotification typing = new CustomNotification();
        typing.setSessionId(a.getUser_no());
        typing.setSessionType(SessionTypeEnum.P2P);
        // This notice goes from B to A with this content, which A's chat screen shows as a typing
        // toast.
        typing.setContent("{\"id\":1}");
        NIMClient.getService(MsgService.class).sendCustomNotification(typing);
        // B's screen is torn down before switching back to A, so only A's chat screen remains to
        // receive the receipt and the notice.
        chatB.pause().stop().destroy();
        signIn(a);
        // B opening the chat sent the read receipt, which reaches A once A is signed in again.
        Backend.waitUntil("read", () -> "已读".equals(((TextView) listA.getChildAt(0).findViewById(R.id.message_item_read)).getText().toString()));
        assertEquals("对方正在输入...", ShadowToast.getTextOfLatestToast());
    }

    /** Text error paths: with no text the send button is hidden; a send while NIM is offline shows as failed. */
    @Test
    public void emptyTextNotSentAndFailedSendShown() {
        UserInfoBean a = bean(register("F")), b = bean(register("F"));
        signIn(a);
        ChatActivity chat = openChat(b).get();
        EditText edit = chat.findViewById(R.id.chat_input_edit_message);
        // Setting text, then clearing it, drives the input's change handling through the empty
        // case, which hides the send button.
        edit.setText("x");
        edit.setText("");
        assertEquals(View.GONE, chat.findViewById(R.id.chat_input_send).getVisibility());
        ((AuthServiceImpl) NIMClient.getService(AuthService.class)).kickOut();
        edit.setText("lost");
        chat.findViewById(R.id.chat_input_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chat.findViewById(R.id.fragment_chat_rec);
        Backend.waitUntil("row", () -> list.getChildCount() == 1);
        // The row for the failed message still appears, with its alert icon shown.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.message_item_alert).getVisibility());
    }

    /** The peer's voice message shows its length; an emoji from the panel goes as text; a held record button sends voice. */
    @Test
    public void emojiAndVoiceMessages() throws Exception {
        UserInfoBean a = bean(register("F")), b = bean(register("F"));
        signIn(b);
        // The audio message needs a real file; one byte is enough for it to exist.
        File voice = new File(App.getInstance().getCacheDir(), "voice.aac");
        Files.write(voice.toPath(), new byte[]{1});
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createAudioMessage(a.getUser_no(), SessionTypeEnum.P2P, voice, 3000), false);
        shadowOf(Looper.getMainLooper()).idle();
        signIn(a);
        ChatActivity chat = openChat(b).get();
        RecyclerView list = chat.findViewById(R.id.fragment_chat_rec);
        Backend.waitUntil("voice row", () -> list.getChildCount() == 1);
        assertEquals("3 \"", ((TextView) list.getChildAt(0).findViewById(R.id.chat_holder_item_audio_time)).getText().toString());
        chat.findViewById(R.id.chat_input_emoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup picker = chat.findViewById(R.id.emoticon_picker_view);
        // Tapping the first picker entry puts that emoji in the input; the send button then sends
        // it as text.
        picker.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.chat_input_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list fetched once is polled as later sends add to it: the received voice is entry 0,
        // the emoji 1 and the recorded voice 2.
        List<IMMessage> mine = NimStore.get().messages(a.getUser_no());
        Backend.waitUntil("emoji sent", () -> mine.size() == 2);
        // The first picker entry is sent as the code point 0x1F600.
        assertEquals(new String(Character.toChars(0x1F600)), mine.get(1).getContent());
        chat.findViewById(R.id.chat_input_switch_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View record = chat.findViewById(R.id.chat_input_audio_record);
        int[] at = new int[2];
        record.getLocationOnScreen(at);
        // The touch lands one pixel inside the button's screen position, so the view takes it as a
        // press on itself.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        // Holding for two seconds of looper time gives a recording long enough to be sent on
        // release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("voice sent", () -> mine.size() == 3);
        assertEquals(MsgTypeEnum.audio, mine.get(2).getMsgType());
    }

    /** Past the free count a message costs chat_msg_diamond; an empty balance gets the recharge dialog. */
    @Test
    public void paidMessages() {
        UserInfoBean a = bean(register("F")), b = bean(register("F"));
        signIn(a);
        ChatActivity chat = openChat(b).get();
        // Three messages go free; the fourth needs payment.
        for (int i = 1; i <= 3; i++) {
            sendText(chat, "free " + i);
        }
        sendText(chat, "paid");
        // The fourth send does not go at once; it asks whether to pay.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogText(ask).contains("免费消息已用完"));
        // Confirming with no balance leads to a second, recharge dialog, told apart from the first
        // by identity.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitUntil("recharge dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        assertTrue(dialogText(ShadowAlertDialog.getLatestAlertDialog()).contains("not enough diamonds"));
        // Still 3: the unpaid fourth message was never sent.
        assertEquals(3, NimStore.get().messages(a.getUser_no()).size());
        // Worked numbers: 10 credited, and after the paid send the server reports 9, so one
        // message cost 1.
        server.credit(a.getUser_no(), 10);
        sendText(chat, "paid");
        AlertDialog ask2 = ShadowAlertDialog.getLatestAlertDialog();
        ask2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitUntil("paid message sent", () -> NimStore.get().messages(a.getUser_no()).size() == 4);
        assertEquals(9.0, call(a.getToken(), "config", "refresh_cash").get("diamond_qty").getAsDouble(), 0.001);
    }

    /** An image picked in the picker is sent as an image message. */
    @Test
    public void sendImage() throws Exception {
        UserInfoBean a = bean(register("F")), b = bean(register("F"));
        signIn(a);
        ChatActivity chat = openChat(b).get();
        ShadowActivity.IntentForResult pick = openPlugin(chat, 0);
        assertEquals(ImgSelActivity.class.getName(), pick.intent.getComponent().getClassName());
        File image = new File(chat.getCacheDir(), "photo.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        List<IMMessage> mine = NimStore.get().messages(a.getUser_no());
        Backend.waitUntil("image sent", () -> mine.size() == 1 && mine.get(0).getStatus() == MsgStatusEnum.success);
        assertEquals(MsgTypeEnum.image, mine.get(0).getMsgType());
        assertEquals(image.getPath(), ((ImageAttachment) mine.get(0).getAttachment()).getPath());
        signIn(b);
        RecyclerView list = openChat(a).get().findViewById(R.id.fragment_chat_rec);
        Backend.waitUntil("image row", () -> list.getChildCount() == 1);
        assertEquals(MsgTypeEnum.image, NimStore.get().messages(b.getUser_no()).get(0).getMsgType());
    }

    /** A gift picked in chat is paid through gift_send and shown to B, whose tap opens the gift view. */
    @Test
    public void sendGiftAndViewIt() {
        UserInfoBean a = bean(register("F")), b = bean(register("F"));
        server.credit(a.getUser_no(), 20);
        // The bean was built before the credit, so its balance is set to 20 to match before
        // signIn(a) uses it.
        a.setDiamond_qty(20);
        signIn(a);
        ChatActivity chat = openChat(b).get();
        ShadowActivity.IntentForResult pick = openPlugin(chat, 1);
        GiftSelectedActivity gifts = Robolectric.buildActivity(GiftSelectedActivity.class, pick.intent).setup().get();
        RecyclerView grid = gifts.findViewById(R.id.gift_selected_recy);
        // More than one child is needed because the second gift is picked.
        Backend.waitUntil("gifts", () -> grid.getChildCount() > 1);
        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        gifts.findViewById(R.id.gift_selected_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("gift sent", gifts::isFinishing);
        // The gift screen's result is handed back to the chat by hand, which makes the chat send
        // the gift message.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(gifts).getResultCode(), shadowOf(gifts).getResultIntent());
        Backend.waitUntil("gift message", () -> NimStore.get().messages(a.getUser_no()).size() == 1);
        // 20 credited and 15 left, so the second gift, Kiss, cost 5.
        assertEquals(15.0, call(a.getToken(), "config", "refresh_cash").get("diamond_qty").getAsDouble(), 0.001);
        signIn(b);
        ChatActivity chatB = openChat(a).get();
        RecyclerView list = chatB.findViewById(R.id.fragment_chat_rec);
        Backend.waitUntil("gift row", () -> list.getChildCount() == 1);
        assertEquals("Kiss", ((TextView) list.getChildAt(0).findViewById(R.id.message_item_gift_name_label)).getText().toString());
        // B taps the gift row's frame, which must start the gift view, and that view is then
        // built.
        list.getChildAt(0).findViewById(R.id.item_chat_frame_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent see = shadowOf(chatB).getNextStartedActivity();
        assertEquals(GiftSeeActivity.class.getName(), see.getComponent().getClassName());
        Robolectric.buildActivity(GiftSeeActivity.class, see).setup();
    }

    /** Gift error path: with an empty balance the gift picker asks to recharge and sends nothing. */
    @Test
    public void giftWithTooLowBalance() {
        UserInfoBean a = bean(register("F")), b = bean(register("F"));
        signIn(a);
        ChatActivity chat = openChat(b).get();
        ShadowActivity.IntentForResult pick = openPlugin(chat, 1);
        GiftSelectedActivity gifts = Robolectric.buildActivity(GiftSelectedActivity.class, pick.intent).setup().get();
        RecyclerView grid = gifts.findViewById(R.id.gift_selected_recy);
        // No credit was given, so even the first gift is more than the balance.
        Backend.waitUntil("gifts", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        gifts.findViewById(R.id.gift_selected_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText(ShadowAlertDialog.getLatestAlertDialog()).contains("余额不足"));
        // The picker stays open because nothing was sent.
        assertFalse(gifts.isFinishing());
    }

    /** The panel lists the peer's services, then the open order; the seller accepts it and it refreshes. */
    @Test
    public void orderServicePanel() {
        UserInfoBean buyer = bean(register("F")), seller = bean(register("F"));
        // Subject 3 is listed as Dinner date and priced at 300, and the buyer is given exactly
        // 300, with the bean matched to that amount.
        JsonObject service = call(seller.getToken(), "service", "service_new", "subject_id", 3, "diamond_qty", 300);
        server.credit(buyer.getUser_no(), 300);
        buyer.setDiamond_qty(300);
        signIn(buyer);
        ChatActivity chat = openChat(seller).get();
        RecyclerView panel = chat.findViewById(R.id.order_chat_recy);
        Backend.waitUntil("services", () -> panel.getChildCount() == 1);
        assertEquals("Dinner date", ((TextView) panel.getChildAt(0).findViewById(R.id.item_order_chat_type)).getText().toString());
        panel.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a listed service starts the buy screen.
        assertEquals(BuyActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // The direction toggle hides the panel; a second tap shows it again for the rest of the
        // test.
        chat.findViewById(R.id.order_chat_direction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
        chat.findViewById(R.id.order_chat_direction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the server's order notices (5011, 5012, 5013) move each open panel on and show as toasts
        signIn(seller);
        // The seller's chat with the buyer is opened before the order exists, so the new order
        // must reach an already open panel.
        ChatActivity chatS = openChat(buyer).get();
        RecyclerView orders = chatS.findViewById(R.id.order_chat_recy);
        // The order is placed straight through the backend with the buyer's token, not through the
        // screen.
        call(buyer.getToken(), "service", "order_save", "service_id", service.get("service_id").getAsInt());
        Backend.waitUntil("order", () -> orders.getChildCount() == 1 && orders.getChildAt(0).findViewById(R.id.item_scale_please_order) != null);
        assertTrue(ShadowToast.showedToast("New order: Dinner date"));
        TextView accept = orders.getChildAt(0).findViewById(R.id.item_scale_please_order);
        assertEquals("确认接单", accept.getText().toString());
        accept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting hides the seller's button once the backend confirms it.
        Backend.waitUntil("accepted", () -> orders.getChildAt(0).findViewById(R.id.item_scale_please_order).getVisibility() == View.GONE);
        signIn(buyer);
        // Back as the buyer, the panel that was already built moves from services to the served
        // order, which waits for the buyer's confirmation.
        Backend.waitUntil("buyer's panel refreshed", () -> panel.getChildAt(0).findViewById(R.id.item_scale_please_order) != null
                && "确认订单".equals(((TextView) panel.getChildAt(0).findViewById(R.id.item_scale_please_order)).getText().toString()));
        assertTrue(ShadowToast.showedToast("Order served: Dinner date"));
        panel.getChildAt(0).findViewById(R.id.item_scale_please_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming completes the order, and the panel goes back to listing the single service.
        Backend.waitUntil("order done, services again", () -> panel.getChildCount() == 1
                && panel.getChildAt(0).findViewById(R.id.item_order_chat_type) != null);
        signIn(seller);
        Backend.waitUntil("seller told of the payment", () -> ShadowToast.showedToast("Order paid: Dinner date"));
        // The seller hears of the payment by toast, and the seller's panel header hides along with
        // the finished order.
        Backend.waitUntil("seller's panel closed with the order", () -> chatS.findViewById(R.id.order_chat_top).getVisibility() == View.GONE);
    }

    /** A revoked message leaves a tip on both sides. */
    @Test
    public void revokeTip() {
        UserInfoBean a = bean(register("F")), b = bean(register("F"));
        signIn(a);
        ChatActivity chat = openChat(b).get();
        sendText(chat, "oops");
        RecyclerView list = chat.findViewById(R.id.fragment_chat_rec);
        // A long press on the message frame opens the message menu.
        list.getChildAt(0).findViewById(R.id.item_chat_frame_layout).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.app.AlertDialog menu = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the menu list is the revoke item.
        menu.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The revoked message is replaced in place, so the list still has one row, now a tip.
        Backend.waitUntil("tip", () -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.chat_holder_item_tip) != null);
        assertEquals("你撤回了一条消息", ((TextView) list.getChildAt(0).findViewById(R.id.chat_holder_item_tip)).getText().toString());
        signIn(b);
        RecyclerView listB = openChat(a).get().findViewById(R.id.fragment_chat_rec);
        Backend.waitUntil("peer's tip", () -> listB.getChildCount() == 1);
        assertEquals("对方撤回了一条消息", ((TextView) listB.getChildAt(0).findViewById(R.id.chat_holder_item_tip)).getText().toString());
    }

    /** Friends from group_user, two picked, one text sent to both; the text stays as the draft. */
    @Test
    public void massMessage() {
        UserInfoBean a = bean(register("F")), b = bean(register("F")), c = bean(register("F"));
        signIn(a);
        // Two follows from A make B and C the two friends the screen lists.
        call(a.getToken(), "user", "concern_addnew", "user_no_fm", a.getUser_no(), "user_no_to", b.getUser_no());
        call(a.getToken(), "user", "concern_addnew", "user_no_fm", a.getUser_no(), "user_no_to", c.getUser_no());
        MassMsgActivity mass = Robolectric.buildActivity(MassMsgActivity.class).setup().get();
        RecyclerView list = mass.findViewById(R.id.mass_msg_recycler);
        Backend.waitUntil("friends", () -> list.getChildCount() == 2);
        EditText input = mass.findViewById(R.id.mass_msg_input);
        // Sending with no friend picked is refused with a toast.
        mass.findViewById(R.id.mass_msg_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最少选择一个好友才能群发", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a friend reveals the input area.
        assertEquals(View.VISIBLE, mass.findViewById(R.id.mass_msg_input_layout).getVisibility());
        input.setText("hi all");
        mass.findViewById(R.id.mass_msg_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.waitUntil("sent", mass::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A new screen must load the last text again as its draft.
        MassMsgActivity again = Robolectric.buildActivity(MassMsgActivity.class).setup().get();
        assertEquals("hi all", ((EditText) again.findViewById(R.id.mass_msg_input)).getText().toString());
        // Each recipient signs in and opens the chat with A, where the single received row must
        // hold the text.
        for (UserInfoBean to : new UserInfoBean[]{b, c}) {
            signIn(to);
            RecyclerView received = openChat(a).get().findViewById(R.id.fragment_chat_rec);
            Backend.waitUntil("received", () -> received.getChildCount() == 1);
            assertEquals("hi all", ((TextView) received.getChildAt(0).findViewById(R.id.chat_holder_item_text_body)).getText().toString());
        }
    }

    // ---- helpers ----

    /** The text of a CircleDialog (its custom view's first line). */
    private static String dialogText(AlertDialog dialog) {
        // Its first child holds the message, so only that first line is returned.
        return ((TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getText().toString();
    }

    /**
     * Sets the text, taps send and idles the looper so the send and any dialog it raises are in
     * place when this returns.
     */
    private void sendText(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input_edit_message)).setText(text);
        chat.findViewById(R.id.chat_input_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the "more" panel and taps the plugin at index; returns the activity it starts for a result. */
    private ShadowActivity.IntentForResult openPlugin(ChatActivity chat, int index) {
        chat.findViewById(R.id.chat_input_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the actions layout is the grid of plugins; index 0 picks an image and
        // index 1 picks a gift.
        ViewGroup grid = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.actionsLayout)).getChildAt(0);
        grid.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Plugins start their screen for a result, so the result can later be fed back through
        // receiveResult.
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    /**
     * Returns the controller rather than the activity so a caller can drive its lifecycle, as the
     * typing test does.
     */
    private ActivityController<ChatActivity> openChat(UserInfoBean peer) {
        Intent intent = new Intent(App.getInstance(), ChatActivity.class);
        intent.putExtra(AppConstant.chatAccount, peer.getUser_no());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }
}
