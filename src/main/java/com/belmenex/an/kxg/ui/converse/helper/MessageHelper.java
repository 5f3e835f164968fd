/*
 * Produces the one-line preview text for a recent contact in the conversation list. Text messages
 * show their own content; tip messages and messages with an attachment get a digest from
 * getDefaultDigest. That method maps the message type to a bracketed label, or for calls reads the
 * call state and for tips looks up the stored tip message; any other contact yields an empty
 * string.
 */
package com.belmenex.an.kxg.ui.converse.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.belmenex.an.kxg.chat.manager.AccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息处理帮助类
 */
public class MessageHelper {


    /**
     * 获取消息摘要显示文案
     *
     * @param recentContact 最近联系人
     * @return 消息摘要
     */
    public static String descOfMsg(RecentContact recentContact) {
        String content = null;
        if(recentContact.getMsgType() == MsgTypeEnum.text) {
            content = recentContact.getContent();
        } else if (recentContact.getMsgType() == MsgTypeEnum.tip) {
            // Tip messages are digested with no attachment, since getDefaultDigest reads the tip
            // text from the stored message instead.
            if (content == null) {
                content = getDefaultDigest(null, recentContact);
            }
        } else if (recentContact.getAttachment() != null) {
            if (content == null) {
                content = getDefaultDigest(recentContact.getAttachment(), recentContact);
            }
        } else {
            content = "";
        }

        return content;
    }

    private static String getDefaultDigest(MsgAttachment attachment, RecentContact recentContact) {
        String content = "";
        switch (recentContact.getMsgType()){
            case text: //普通文字
                content = recentContact.getContent();
                break;
            case image: //图片消息
                content = "[图片]";
                break;
            case audio: //音频消息
                content = "[语音消息]";
                break;
            case location: //位置消息
                content = "[位置]";
                break;
            case file: //文件消息
                content = "[文件]";
                break;
            case video: //视频消息
                content = "[视频]";
                break;
            case avchat: //音视频通话
                        // Three outcomes: a missed call from the other side shows a 未接 label, a
                        // successful call shows a plain call label, and any other state shows the
                        // same plain label; for example a missed VIDEO call from the peer gives
                        // [未接视频电话].
                        AVChatAttachment avChatAttachment = (AVChatAttachment)attachment;

                        // Comparing the sender with the current account marks only incoming calls
                        // as missed; a missed call the current account started falls to the else
                        // branch.
                        if(avChatAttachment.getState() == AVChatRecordState.Missed && !recentContact.getFromAccount().equals(AccountManager.getCurrentAccount())){
                            StringBuilder userName = new StringBuilder("[未接");
                            if (avChatAttachment.getType() == AVChatType.VIDEO ){
                                userName.append("视频电话]");
                            }else {
                                userName.append("音频电话]");
                            }
                            content = userName.toString();
                        } else {
                            if (avChatAttachment.getState() == AVChatRecordState.Success){
                                StringBuilder userName = new StringBuilder();
                                if(avChatAttachment.getType() == AVChatType.VIDEO){
                                    userName.append("[视频电话] ");
                                }else {
                                    userName.append("[音频电话]");
                                }
                                content = userName.toString();

                            }else {
                                if (avChatAttachment.getType() == AVChatType.VIDEO){
                                    content = "[视频电话]";
                                } else {
                                    content = "[音频电话]";
                                }
                            }
                        }

                break;
            case robot: //机器人消息
                content = "[机器人消息]";
                break;
            case tip:
                // The recent contact holds only the last message id, so the tip text is read back
                // by a blocking local query by that uuid on the calling thread; if nothing is
                // found the fallback label [通知提醒] is used.
                List<String> uuids = new ArrayList<>();
                uuids.add(recentContact.getRecentMessageId());
                List<IMMessage>msgList =  NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgList != null && msgList.size() > 0){
                    content = msgList.get(0).getContent();
                }else {
                    content = "[通知提醒]";
                }

                break;
            // Every custom message is shown as the gift label; types not listed get the default
            // label, which ends with a space.
            case custom: //自定义消息
                content = "[礼物]";
                break;
            default: //未知
                content = "[自定义消息] ";
                break;

        }
        return content;
    }

}
