// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    /** Handed to the callee as AVChatData.getExtra(). */
    public String extendMessage;
}
