// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** Whether the message adds to the receiver's unread count. */
    public boolean enableUnreadCount = true;
}
