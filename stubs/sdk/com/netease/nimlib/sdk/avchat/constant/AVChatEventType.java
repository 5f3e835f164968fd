// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.avchat.constant;

/** The callee's answer that a callee-ack carries; here only an accept sends one. */
public enum AVChatEventType {
    /**
     * This stub has only the agree answer; the NIM enum also has reject and busy answers.
     */
    CALLEE_ACK_AGREE
}
