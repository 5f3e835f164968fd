// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class RevokeMsgNotification implements Serializable {
    private final IMMessage message;

    public RevokeMsgNotification(IMMessage message) {
        this.message = message;
    }

    /** The revoked message, as it was kept for the receiver. */
    public IMMessage getMessage() {
        return message;
    }
}
