// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/** An event of a call (here: hang-up) sent by account. */
public class AVChatCommonEvent implements Serializable {
    private final long chatId;
    private final String account;

    public AVChatCommonEvent(long chatId, String account) {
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
