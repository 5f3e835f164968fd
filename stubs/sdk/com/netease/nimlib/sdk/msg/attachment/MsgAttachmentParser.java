// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Turns a received custom attachment's JSON back into an attachment. */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
