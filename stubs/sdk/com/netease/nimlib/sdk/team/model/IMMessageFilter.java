// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Registered with MsgService; an incoming message it ignores is neither kept nor delivered. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
