/*
 * Keeps the chat's message list, held by reference from the caller, and sends a read receipt for
 * the newest incoming message in one-to-one sessions. addMessage and addSessionMessages append to
 * the list, and sendReceipt scans it from the end. A Handler made at construction delays
 * RecyclerView scrolls.
 */
package com.belmenex.an.kxg.chat.input;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 消息回执集合助手类
 */
public class MessageReceiptHelper {

    private ChatContext context;
    private List<IMMessage> messages;
    private RecyclerView recyclerView;

    private Handler handler;

    /**
     * Must run on a thread with a Looper, since initHandler calls new Handler().
     */
    public MessageReceiptHelper(ChatContext context, RecyclerView recyclerView, List<IMMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.recyclerView = recyclerView;

        initHandler();
    }

    private void initHandler(){
        handler = new Handler();
    }

    private boolean isReceivable(IMMessage message) {
        // Only received messages count; tips and notifications never get receipts. Null is
        // rejected, so an empty list yields no receipt.
        return message != null && message.getDirect() == MsgDirectionEnum.In && message.getMsgType() != MsgTypeEnum.tip && message.getMsgType() != MsgTypeEnum.notification;
    }

    /**
     * 发送消息回执
     */
    public void sendReceipt() {
        // Receipts are sent only for P2P sessions whose id is known.
        if (context.sessionId == null || context.sessionType != SessionTypeEnum.P2P) {
            return;
        }

        IMMessage message = findLastIncoming();

        // send receipt
        if (isReceivable(message)) {
            // 发送已读回执
            NIMClient.getService(MsgService.class).sendMessageReceipt(context.sessionId, message);
        }
    }

    // 查找最后一条信息
    private IMMessage findLastIncoming() {
        IMMessage lastIncoming = null;
        // Scans newest first. With messages 0..4, where 4 is outgoing and 3 is incoming text,
        // message 3 is returned; the result is null when none qualify.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (isReceivable(messages.get(i))) {
                lastIncoming = messages.get(i);
                break;
            }
        }

        return lastIncoming;
    }

    /**
     * 销毁
     */
    public void release() {
    }

    /**
     * 增加一个消息集
     * @param msgList
     */
    public void addSessionMessages(String sessionId, List<IMMessage> msgList){
        for(int i = 0;i < msgList.size();i++){
            IMMessage IMMessage = msgList.get(i);
            // sessionId must be non-null, since equals is called on it. Messages of other sessions
            // are skipped, and the order of msgList is kept.
            if(sessionId.equals(IMMessage.getSessionId())){
                messages.add(IMMessage);
            }
        }
    }

    /**
     * 增加一个消息
     * @param msg
     */
    public void addMessage(IMMessage msg){
        // Unlike addSessionMessages, no session check is made here.
        messages.add(msg);
    }

    /**
     * 延时定位到聊天列表的指定位置
     */
    public void scrollToPositionDelayed(final int position) {
        // The scroll runs 150 ms later on the handler's thread, so the position must still be
        // valid in the adapter by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToPosition(position);
            }
        }, 150);
    }

    /**
     * 定位到聊天列表的指定位置
     */
    public void scrollToPosition(int position) {
        this.recyclerView.scrollToPosition(position);
    }

}
