/*
 * Hosts a one-to-one chat. start() packs the partner's account, a visitor flag and an optional
 * anchor message into an intent. init() reads these back, sets the title, registers listeners and
 * adds a ChatFragment built from the same extras. While the screen is open, typing changes refresh
 * the title, and custom notifications for this P2P session produce toasts only while the activity
 * is resumed. Listeners are registered in init and removed in onDestroy.
 */
package com.belmenex.an.kxg.ui.converse.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.chat.helper.ChatHelper;
import com.belmenex.an.kxg.chat.helper.ChatListeners;
import com.belmenex.an.kxg.ui.converse.ui.fragment.ChatFragment;
import com.belmenex.an.kxg.ui.mine.ui.activity.VisitorActivity;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;

import java.util.List;

import org.json.JSONObject;

import zzr.com.common.util.ToastUtil2;

public class ChatActivity extends UiActivity {
    /**
     * The partner account from the intent; it sets the title and filters incoming notifications.
     */
    private String sessionId;
    private boolean isVisitor;

    private ChatListeners.TypingListener typingListener;

    /**
     * True between onResume and onStop; handleCommand ignores notifications while it is false, so
     * no toast appears for a hidden screen.
     */
    private boolean resumed = false;

    /**
     * isVisitor is stored under the chatIsAnim key, and the anchor extra is added only when
     * imMessage is non-null.
     */
    public static void start(Context context, boolean isVisitor, String chat_with_uid, IMMessage imMessage){
        Intent intent = new Intent();
        intent.putExtra(AppConstant.chatAccount,chat_with_uid);
        intent.putExtra(AppConstant.chatIsAnim,isVisitor);
        if (imMessage!=null) {
            intent.putExtra(AppConstant.chatAnchor, imMessage);
        }
        intent.setClass(context, ChatActivity.class);
        //清除栈中已有的聊天及其上方的 Activity，以新的会话重建
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getMenuRes() {
        return 0;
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
        // initArguments must run first, because initTitle, the notification filter and
        // addChatFragment all read sessionId.
        initArguments();
        initTitle();
        registerObservers(true);
        addChatFragment();
        isKeyword=false;
        // Posts two events through mRxManager: one on MineFragment's visitor-clear tag, and one
        // carrying whether this chat was opened as a visitor.
        mRxManager.post(MineFragment.visitorClearTag,true);
        mRxManager.post(VisitorActivity.visitorTag,isVisitor);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing false removes the typing listener and notification observer that init
        // registered.
        registerObservers(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }


    @Override
    protected void onStop() {
        super.onStop();

        resumed = false;
    }

    private void initTitle() {
        String title = ChatHelper.getTitle(sessionId);
        setTitle(title);
    }

    private void initArguments() {
        sessionId = getIntent().getStringExtra(AppConstant.chatAccount);
        isVisitor = getIntent().getBooleanExtra(AppConstant.chatIsAnim,false);
    }

    private void registerObservers(boolean register) {
        if (register) {
            registerTypingListener();
        } else {
            unregisterTypingListener();
        }
        // The same call adds or removes the observer depending on register, so both directions
        // must pass this same commandObserver instance.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    }

    private void registerTypingListener() {
        // The listener is created once and then reused, so unregistering removes the exact object
        // that was registered.
        if (typingListener == null) {
            typingListener = new ChatListeners.TypingListener() {
                @Override
                public void onChanged(List<String> sessions) {
                    // Any typing change rebuilds the title from ChatHelper for this session,
                    // whatever sessions the list names.
                    initTitle();
                }
            };
        }
        ChatHelper.registerListener(typingListener);
    }

    private void unregisterTypingListener() {
        if (typingListener != null) {
            ChatHelper.unregisterListener(typingListener);
        }
    }

    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            onNotification(message);
        }

        public void onNotification(CustomNotification message) {
            // Drops notifications for other sessions and for non-P2P session types, so only those
            // from this partner reach handleCommand.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            handleCommand(message);
        }

    };

    protected void handleCommand(CustomNotification message) {
        if (!resumed) {
            return;
        }
        // id 为 1 表示对方正在输入
        String content = message.getContent();
        // The content is parsed as JSON, and a missing id reads as 0 through optInt and falls
        // through to the generic toast. Content that cannot be parsed is dropped silently.
        try {
            JSONObject json = new JSONObject(content);
            int id = json.optInt("id");
            if (id == 1) {
                ToastUtil2.getInstance().show("对方正在输入...");
            } else {
                ToastUtil2.getInstance().show("command: " + content);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * 添加聊天界面 Fragment
     */
    protected ChatFragment addChatFragment() {
        ChatFragment fragment = new ChatFragment();
        // The fragment receives the activity's extras, including the visitor flag and any anchor,
        // with the account written back under chatAccount.
        Bundle bundle = getIntent().getExtras();

        bundle.putString(AppConstant.chatAccount,sessionId);
        fragment.setArguments(bundle);
        //开启事务
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //将 Fragment 放入容器
        fragmentTransaction.add(R.id.fragment_chat, fragment);
        //事务提交
        fragmentTransaction.commit();

        return fragment;
    }


}
