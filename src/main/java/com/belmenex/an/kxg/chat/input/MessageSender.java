package com.belmenex.an.kxg.chat.input;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 消息发送接口
 */

public interface MessageSender {
    // send a message
    boolean sendMessage(IMMessage msg);

    // 输入面板状态变化时回调
    void onInputChanged();
}
