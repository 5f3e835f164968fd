/*
 * Hosts one chat session. It reads the session id and P2P flag from its intent, titles itself with
 * the session's display name, and places a ChatFragment that receives the same extras. While alive
 * it listens for chat events, which refresh the title, and for custom notifications of its own P2P
 * session, which it shows as toasts between onResume and onStop. init must read the extras first,
 * because the title, the notification filter and the fragment arguments all use sessionId.
 * onDestroy undoes both registrations made in init.
 */
package com.belmenex.recreat.ui.converse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.w;
import android.view.MenuItem;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.chat.event.ChatEventManager;
import com.belmenex.recreat.chat.event.ChatEventObserver.ChatEventListener;
import com.belmenex.recreat.ui.converse.ui.fragment.ChatFragment;

import java.util.List;

import org.json.JSONObject;

import zzr.com.common.base.UiActivity;
import zzr.com.common.util.ToastUtil;

public class ChatActivity extends UiActivity {

    /**
     * Used both as the post key and as its payload when the clear menu item is chosen; subscribers
     * must listen on this same string.
     */
    public static String clearMessageKey = "clear_message";
    /**
     * Extras are written before the flags; CLEAR_TOP finishes a running ChatActivity and the screens
     * above it, and the chat is made again for this session instead of stacking a second one.
     */
    public static void start(Context context, boolean isP2P, String sessionId, IMMessage anchor) {
        Intent intent = new Intent();
          intent.putExtra(AppConstants.EXTRA_SESSION_ID, sessionId);
        intent.putExtra(AppConstants.EXTRA_IS_P2P, isP2P);
        if (anchor != null) {
            intent.putExtra(AppConstants.EXTRA_ANCHOR, anchor);
        }
        intent.setClass(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private boolean isP2P;

    // 聊天对象
    private String sessionId;


    @Override
    protected int getMenuRes() {
        return R.menu.chat_clear_message;
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
        switch (item.getItemId()) {
            case R.id.menu_chat_clear:
                // The activity clears nothing itself; it only posts on mRxManager and leaves the
                // work to whatever is subscribed under clearMessageKey.
                mRxManager.post(clearMessageKey, clearMessageKey);
                break;
        }
    }

    @Override
    protected void setStatusBar() {

        setBackIcon(R.drawable.icon_back);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void init() {
        // Must run first, because updateTitle, the notification observer and showChatFragment all
        // read the sessionId set here.
        readIntentExtras();

        updateTitle();

        observeNotifications(true);

        showChatFragment();
    }

    private ChatEventListener typingListener = null;
    private boolean isResumed = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Passing false removes the typing listener and the custom notification observer that init
        // registered, so neither keeps calling into a destroyed activity.
        observeNotifications(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isResumed gates handleCustomNotification. It is cleared in onStop rather than onPause,
        // so toasts still appear while the activity is paused but visible.
        isResumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        isResumed = false;
    }

    private void updateTitle() {
        setTitle(ChatEventManager.getDisplayName(sessionId));
    }

    // 读取intent参数
    private void readIntentExtras() {
        sessionId = getIntent().getStringExtra(AppConstants.EXTRA_SESSION_ID);
        isP2P = getIntent().getBooleanExtra(AppConstants.EXTRA_IS_P2P, false);
    }

    private void observeNotifications(boolean register) {
        if (register) {
            registerTypingListener();
        } else {
            unregisterTypingListener();
        }

        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * 注册监听，回调时刷新标题
     */
    private void registerTypingListener() {
        // The listener is built once and reused, so a repeated registration passes the same object
        // that unregisterTypingListener later removes.
        if (typingListener == null) {
            typingListener = new ChatEventListener() {
                @Override
                public void onChanged(List<String> accounts) {
                    updateTitle();
                }
            };
        }

        ChatEventManager.register(typingListener);
    }

    private void unregisterTypingListener() {
        if (typingListener != null) {
            ChatEventManager.unregister(typingListener);
        }
    }

    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Only notifications whose type is P2P and whose session equals this sessionId get
            // through; other session types and other peers are dropped here.
            if (!sessionId.equals(message.getSessionId())
                    || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }

            // 处理自定义通知
            handleCustomNotification(message);
        }
    };

    /**
     * 处理自定义通知
     */
    protected void handleCustomNotification(CustomNotification notification) {
        if (!isResumed) {
            return;
        }
        String content = notification.getContent();
        String showContent = "command: " + content;
        try {
            JSONObject json = new JSONObject(content);
            // optInt returns 0 when "id" is absent, so only an explicit id of 1 becomes the typing
            // text. For content {"id":2} the toast reads "command: {"id":2}".
            int id = json.optInt("id");
            switch (id) {
                case 1:
                    showContent = "对方正在输入...";
                    break;
                default:
                    break;
            }
            ToastUtil.getInstance().show(showContent);
        } catch (Exception e) {
            // 内容不是 JSON 时不提示
        }

    }

    protected ChatFragment showChatFragment() {
        ChatFragment fragment = new ChatFragment();
        // Every intent extra, including the optional anchor, goes to the fragment. Session id and
        // P2P flag are then written again with the values read in readIntentExtras.
        Bundle args = getIntent().getExtras();
        args.putString(AppConstants.EXTRA_SESSION_ID, sessionId);
        args.putBoolean(AppConstants.EXTRA_IS_P2P, isP2P);
        fragment.setArguments(args);
        w transaction = getSupportFragmentManager().a();
        transaction.a(R.id.fragment_chat, fragment);
        transaction.b();

        return fragment;
    }

}
