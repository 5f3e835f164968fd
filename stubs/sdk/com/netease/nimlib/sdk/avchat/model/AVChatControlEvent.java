// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/** A control command of a call (here: 9, busy) sent by account to the peer. */
public class AVChatControlEvent implements Serializable {
    private final long chatId;
    private final String account;
    private final byte controlCommand;

    public AVChatControlEvent(long chatId, String account, byte controlCommand) {
        this.chatId = chatId;
        this.account = account;
        this.controlCommand = controlCommand;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public byte getControlCommand() {
        return controlCommand;
    }
}
