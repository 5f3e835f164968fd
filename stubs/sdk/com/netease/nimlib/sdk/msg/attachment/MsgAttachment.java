// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** The attachment as JSON; send is true for the form sent to the peer. */
    String toJson(boolean send);
}
