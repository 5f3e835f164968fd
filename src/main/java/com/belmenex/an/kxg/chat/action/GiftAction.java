/*
 * Chat plugin for gifts. send() opens GiftSelectedActivity with request code 3 passed through
 * encodeRequestCode. A RESULT_OK reply with code 3 becomes a custom message that carries the gift
 * and is sent to the current session.
 */
package com.belmenex.an.kxg.chat.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.UiFragment;
import com.belmenex.an.kxg.chat.constant.ChatIntentKeys;
import com.belmenex.an.kxg.ui.converse.ui.activity.GiftSelectedActivity;

/**
 * 礼物
 */
public class GiftAction extends ChatPlugin {
    UiFragment uiFragment;

    public GiftAction(UiFragment uiFragment) {
        super(R.drawable.message_plus_gift_selector, R.string.send_gift);
        this.uiFragment = uiFragment;
    }

    @Override
    public void send() {
        GiftSelectedActivity.start(uiFragment,encodeRequestCode(3), getAccount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results are ignored.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String gift_id = data.getStringExtra(ChatIntentKeys.giftCode);
            String title = data.getStringExtra(ChatIntentKeys.giftName);
            String icon = data.getStringExtra(ChatIntentKeys.giftPrice);
            // The gift code, name and price extras go into a ChatIntentKeys attachment together
            // with the session account, and createCustomMessage attaches it to the message.
            ChatIntentKeys attachment = new ChatIntentKeys();
            attachment.setCode(gift_id);
            attachment.setName(title);
            attachment.setPrice(icon);
            attachment.setAccount(getAccount());
            IMMessage imMessage = MessageBuilder.createCustomMessage(getAccount(), getSessionType(),attachment);
            sendMessage(imMessage);
        }
    }
}
