/*
 * Sends a Cusnotification to one user as a NIM peer-to-peer custom notification, with room_uuid
 * used as the session id and the code and message serialized as a JSON object in the content.
 */
package com.belmenex.an.kxg.util;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage {

    /**
     * 发送一个自定义通知
     */
    public static void sendCustomMessage(Cusnotification cusnotification, String room_uuid) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(room_uuid);
        notification.setSessionType(SessionTypeEnum.P2P);
        // 构建通知的内容，并设置到通知中
        JSONObject json = new JSONObject();
        try {
            json.put("code", cusnotification.getCode()); // 设置自定义通知内容
            // org.json drops the key when the value is null, so a null message produces content
            // holding only code.
            json.put("message", cusnotification.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = json.toString();
        notification.setContent(content);
        // 发送自定义通知
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

}
