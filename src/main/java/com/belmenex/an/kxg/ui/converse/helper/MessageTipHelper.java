/*
 * Inserts a local-only tip into a chat after a message is revoked, reached through a single shared
 * instance.
 */
package com.belmenex.an.kxg.ui.converse.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.chat.manager.AccountManager;

/**
 * common tip 帮助类
 */
public class MessageTipHelper {

    // 撤回消息后，添加一条提示消息到聊天窗口，仅本地生效
    public void onRevokeMessage(IMMessage message) {
        if (message != null) {
            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            String tipStr = "";
            // Only one-to-one sessions say who revoked it, 你 for the current account and 对方 for
            // the peer; in other session types the text is just 撤回了一条消息.
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                boolean isSelf = message.getFromAccount().equals(AccountManager.getCurrentAccount());
                tipStr = isSelf ? "你" : "对方";
            }
            tip.setContent(tipStr + "撤回了一条消息");
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            // Disabling the unread count keeps the tip from raising the session's unread badge.
            config.enableUnreadCount = false;
            tip.setConfig(config);
            // The tip is saved locally rather than sent, stamped with the revoked message's time
            // so it sorts where that message was.
            NIMClient.getService(MsgService.class).saveMessageToLocalEx(tip, true, message.getTime());
        }
    }



    public static MessageTipHelper getInstance() {
        return InstanceHolder.instance;
    }
    static class InstanceHolder {
        static MessageTipHelper instance = new MessageTipHelper();
    }


}
