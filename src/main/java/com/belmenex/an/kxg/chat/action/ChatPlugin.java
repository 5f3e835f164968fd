/*
 * Base for the chat input panel actions. Each action holds an icon and a title resource, receives
 * the session context through setSessionContext and implements send(). Results from the activities
 * it starts come back through onActivityResult. getActivity, getAccount, getSessionType and
 * sendMessage all read sessionContext, so setSessionContext must run before them.
 */
package com.belmenex.an.kxg.chat.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.chat.input.ChatContext;

import java.io.Serializable;

public abstract class ChatPlugin implements Serializable {


    private int iconResId;
    private int titleId;
    /**
     * Transient, so after deserialization the context is null and the base is 0 until they are set
     * again.
     */
    private transient ChatContext sessionContext;
    private transient int requestCodeBase;

    public abstract void send();

    protected ChatPlugin(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }


    public Activity getActivity() {
        return sessionContext.activity;
    }


    public String getAccount() {
        return sessionContext.sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionContext.sessionType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void sendMessage(IMMessage message) {
        sessionContext.sender.sendMessage(message);
    }

    // 高位存放插件序号，低 8 位存放原始请求码
    protected int encodeRequestCode(int requestCode) {
        // Any bit above the lowest 8 throws, so only codes 0 to 255 pass and a negative code also
        // fails. With requestCodeBase 2 and requestCode 3 the result is (3 << 8) + 3 = 771.
        if ((requestCode & 0xFFFFFF00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        return ((requestCodeBase + 1) << 8) + (requestCode & 0xff);
    }

    public void setSessionContext(ChatContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    public void setRequestCodeBase(int requestCodeBase) {
        this.requestCodeBase = requestCodeBase;
    }
}
