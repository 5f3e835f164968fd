/*
 * Sends a point-to-point custom notification to the given account through the NIM client's
 * MsgService. The body is JSON holding the notification's code and message.
 */
package com.belmenex.recreat.util;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessage {

    public static void sendCustomMessage(Cusnotification cusnotification,String account) {
        CustomNotification customNotification = new CustomNotification();
        customNotification.setSessionId(account);
        customNotification.setSessionType(SessionTypeEnum.P2P);
        JSONObject json = new JSONObject();
        // With org.json, putting a null value drops that key, so a null message is sent without a
        // "message" field. A failed put is only printed, and whatever was added is still sent.
        try {
            json.put("code", cusnotification.getCode());
            json.put("message", cusnotification.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        customNotification.setContent(json.toString());
        NIMClient.getService(MsgService.class)
                .sendCustomNotification(customNotification);
    }
}
