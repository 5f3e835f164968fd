// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/** The callee's answer to a call, sent to the caller. */
public class AVChatCalleeAckEvent implements Serializable {
    private final long chatId;
    private final String account;

    public AVChatCalleeAckEvent(long chatId, String account) {
        this.chatId = chatId;
        this.account = account;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }
}
