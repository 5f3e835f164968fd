/*
 * Holds, in public final fields, the hosting activity, session id, session type and message
 * sender, so the input panel, its plugins and the receipt helper share one chat session.
 */
package com.belmenex.an.kxg.chat.input;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 聊天界面属性包装类
 */

public class ChatContext {

    public final Activity activity;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final MessageSender sender;

    public ChatContext(Activity activity, String sessionId, SessionTypeEnum sessionType, MessageSender sender) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.sender = sender;
    }
}
