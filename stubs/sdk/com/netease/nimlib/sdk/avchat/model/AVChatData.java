// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

/** A call as seen by one side: account is the other side. */
public class AVChatData implements Serializable {
    private final long chatId;
    private final String account;
    private final AVChatType chatType;
    private final String extra;
    private final long timeTag;

    public AVChatData(long chatId, String account, AVChatType chatType, String extra, long timeTag) {
        this.chatId = chatId;
        this.account = account;
        this.chatType = chatType;
        this.extra = extra;
        this.timeTag = timeTag;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public AVChatType getChatType() {
        return chatType;
    }

    public String getExtra() {
        return extra;
    }

    public long getTimeTag() {
        return timeTag;
    }

    @Override
    public String toString() {
        return "AVChatData{chatId=" + chatId + ", account=" + account + ", chatType=" + chatType
                + ", extra=" + extra + ", timeTag=" + timeTag + "}";
    }
}
