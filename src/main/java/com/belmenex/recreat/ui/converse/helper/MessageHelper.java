/*
 * Turns the last message of a recent contact into the one-line preview shown in the conversation
 * list. descOfMsg uses the content itself for text messages and sends tip messages to
 * getDefaultDigest. Other types with no attachment become an empty string, and the rest get a
 * bracketed label from getDefaultDigest.
 */
package com.belmenex.recreat.ui.converse.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.belmenex.recreat.chat.cache.ImAccountStore;
import com.belmenex.recreat.chat.util.DurationFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表消息显示
 */
public class MessageHelper {

    /**
     * 根据消息类型进行消息描述的转换
     *
     * @param recent 最近联系人
     * @return message detail
     */
    public static String descOfMsg(RecentContact recent) {
        String digest = null;
        // Text messages skip getDefaultDigest and use the stored content directly.
        if (recent.getMsgType() == MsgTypeEnum.text) {
            digest = recent.getContent();
        } else if (recent.getMsgType() == MsgTypeEnum.tip) {
            if (digest == null) {
                digest = getDefaultDigest(null, recent);
            }
        } else {
            if (recent.getAttachment() != null) {
                if (digest == null) {
                    digest = getDefaultDigest(recent.getAttachment(), recent);
                }
            } else {
                // Non-text, non-tip messages with no attachment show an empty preview rather than
                // a type label.
                digest = "";
            }
        }

        return digest;
    }


    /**
     * Maps the message type to preview text. Most types get a fixed bracketed label, such as [图片]
     * for images or [文件] for files. Tip and avchat build their text from stored data.
     */
    private static String getDefaultDigest(MsgAttachment attachment, RecentContact recent) {
        String content = null;
        switch (recent.getMsgType()) {
            case text:
                content = recent.getContent();
                break;
            case image:
                content = "[图片]";
                break;
            case video:
                content = "[视频]";
                break;
            case audio:
                content = "[语音消息]";
                break;
            case location:
                content = "[位置]";
                break;
            case file:
                content = "[文件]";
                break;
            case tip:
                // A tip's text is read from the stored message found by the recent message id. If
                // the lookup returns null or an empty list, the generic [通知提醒] label is used.
                List<String> uuids = new ArrayList<>();
                uuids.add(recent.getRecentMessageId());
                List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (messages != null && messages.size() > 0) {
                    content = messages.get(0).getContent();
                } else {
                    content = "[通知提醒]";
                }
                break;
            case avchat:
                // descOfMsg reaches this branch only with a non-null attachment, and for avchat
                // messages it is cast to AVChatAttachment.
                AVChatAttachment avChatAttachment = (AVChatAttachment) attachment;
                // A call shows as missed only when the other side placed it. For example, an
                // outgoing video call that went unanswered comes from the user's own account, is
                // not Success either, and so shows as plain [视频电话].
                if (avChatAttachment.getState() == AVChatRecordState.Missed && !recent.getFromAccount().equals(ImAccountStore.getAccount())) {
                    StringBuilder desc = new StringBuilder("[未接");
                    if (avChatAttachment.getType() == AVChatType.VIDEO) {
                        desc.append("视频电话]");
                    } else {
                        desc.append("音频电话]");
                    }
                    content = desc.toString();
                } else {
                    if (avChatAttachment.getState() == AVChatRecordState.Success) {
                        StringBuilder desc = new StringBuilder();
                        if (avChatAttachment.getType() == AVChatType.VIDEO) {
                            desc.append("[视频电话]: ");
                        } else {
                            desc.append("[音频电话]: ");
                        }
                        // A completed call shows its type followed by the duration formatted by
                        // DurationFormatter, for example "[音频电话]: " plus the formatted time for an
                        // audio call.
                        desc.append(DurationFormatter.format(avChatAttachment.getDuration()));
                        content = desc.toString();
                    } else {
                        if (avChatAttachment.getType() == AVChatType.VIDEO) {
                            content = "[视频电话]";
                        } else {
                            content = "[音频电话]";
                        }
                    }
                }
                break;
            case robot:
                content = "[机器人消息]";
                break;
            // Custom messages are always previewed as a gift, whatever their attachment holds.
            case custom:
                content = "[礼物]";
                break;
            default:
                // Any type not handled above, notification types included, falls back to this
                // label, which keeps its trailing space.
                content = "[自定义消息] ";

        }

        return content;
    }
}
