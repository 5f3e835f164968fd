package com.belmenex.an.kxg.chat.attachment;

import com.belmenex.an.kxg.chat.constant.ChatIntentKeys;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON of a received custom message, {"type":...,"data":{...}}, back into its
 * attachment. The gift is the only custom type; anything else gives null.
 */
public class CustomAttachmentParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String attach) {
        try {
            // A malformed attach throws JSONException here and ends in null.
            JSONObject json = new JSONObject(attach);
            // optString does not throw on a missing type; such a message does not match and gives
            // null.
            if (ChatIntentKeys.giftType.equals(json.optString("type"))) {
                // getJSONObject throws when data is missing or is not an object, and that also
                // ends in null.
                return ChatIntentKeys.fromJson(json.getJSONObject("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Callers must handle null for any non-gift or unreadable attachment.
        return null;
    }
}
