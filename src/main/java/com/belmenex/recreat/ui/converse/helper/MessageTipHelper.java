/*
 * Records a local tip in a conversation when a message there is revoked. onRevokeMessage builds a
 * tip in the same session, worded after who revoked the message, and saves it to local storage at
 * the revoked message's time. A null message is ignored.
 */
package com.belmenex.recreat.ui.converse.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.recreat.chat.cache.ImAccountStore;

public class MessageTipHelper {

    /**
     * The holder class idiom creates the single instance when getInstance is first called; the
     * JVM's class initialisation makes this thread-safe.
     */
    static class InstanceHolder {
        static MessageTipHelper instance = new MessageTipHelper();
    }

    public static MessageTipHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void onRevokeMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        IMMessage tipMessage = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        String revokeAccount = message.getFromAccount();
        String tip = "";
        // Only one-to-one sessions get a subject: "你" when the current account did the revoke,
        // otherwise "对方". Other session types get the bare "撤回了一条消息".
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            tip = revokeAccount.equals(ImAccountStore.getAccount()) ? "你" : "对方";
        }
        tip += "撤回了一条消息";
        tipMessage.setContent(tip);
        tipMessage.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        // The tip is saved as already sent and does not raise the session's unread count.
        config.enableUnreadCount = false;
        tipMessage.setConfig(config);
        // Using the revoked message's time puts the tip where that message stood in the history,
        // not at the end.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tipMessage, true, message.getTime());
    }
}
