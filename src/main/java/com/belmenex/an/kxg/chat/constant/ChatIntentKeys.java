/*
 * Carries a gift inside a custom chat message, and holds the string keys used both as intent
 * extras and as JSON field names. toJson writes the four fields into a "data" object placed next
 * to "type":"gift". fromJson reads such a data object back, so the two methods must keep the same
 * keys.
 */
package com.belmenex.an.kxg.chat.constant;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Intent extra keys of the gift screens, and the gift attachment of a custom chat message
 * (code, name, price and receiving account), sent as {"type":"gift","data":{...}}.
 */
public class ChatIntentKeys implements MsgAttachment {
    /**
     * receiverNo, giftCode, giftName and giftPrice double as the JSON keys of the gift data, so
     * renaming one changes the message format.
     */
    public static final String receiverNo = "receiver_no";
    public static final String giftCode = "gift_code";
    public static final String giftName = "gift_name";
    public static final String giftPrice = "gift_price";
    public static final String giftKey = "gift_key";
    public static final String amountKey = "amount_key";
    public static final String giftType = "gift";

    private String code;
    private String name;
    private String price;
    private String account;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * The send flag is not used; both directions get the same JSON. A null field is left out,
     * because JSONObject.put removes a key whose value is null.
     */
    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject();
            data.put(giftCode, code);
            data.put(giftName, name);
            data.put(giftPrice, price);
            data.put(receiverNo, account);
            JSONObject json = new JSONObject();
            json.put("type", giftType);
            json.put("data", data);
            return json.toString();
        } catch (JSONException e) {
            // A JSON error yields null in place of a body.
            return null;
        }
    }

    /** The gift held in the "data" object written by toJson. */
    public static ChatIntentKeys fromJson(JSONObject data) {
        ChatIntentKeys gift = new ChatIntentKeys();
        // The null fallback leaves a missing key as null rather than an empty string.
        gift.setCode(data.optString(giftCode, null));
        gift.setName(data.optString(giftName, null));
        gift.setPrice(data.optString(giftPrice, null));
        gift.setAccount(data.optString(receiverNo, null));
        return gift;
    }
}
