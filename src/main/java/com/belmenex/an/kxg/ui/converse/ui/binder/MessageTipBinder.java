/*
 * Renders tip-type chat messages as a single text row for the multitype adapter.
 * onCreateViewHolder inflates the tip layout, and the holder caches its TextView. onBindViewHolder
 * takes the text from the message content or, when that is empty, from the "content" key of the
 * remote extension. handleTextNotification then shows it through EmojiHelper and makes links
 * tappable.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.emoji.EmojiHelper;

import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class MessageTipBinder extends ItemViewBinder<IMMessage,MessageTipBinder.MessageTipHolder> {

    @Override
    protected MessageTipHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.chat_holder_tip_item,parent,false);
        return new MessageTipHolder(view);

    }
    @Override
    protected void onBindViewHolder(MessageTipHolder holder, IMMessage item) {
        // Fallback kept when the content is empty and the remote extension is null or empty; if
        // the extension lacks a "content" key, text ends up null instead.
        String text = "未知通知提醒";
        // 内容为空时，尝试从远程扩展字段解析
        if (TextUtils.isEmpty(item.getContent())) {
            Map<String, Object> content = item.getRemoteExtension();
            if (content != null && !content.isEmpty()) {
                // The value must be a String, since the cast throws ClassCastException for any
                // other type.
                text = (String) content.get("content");
            }
        } else {
            text = item.getContent();
        }
        handleTextNotification(holder.mItemTip, text);
    }
    class MessageTipHolder extends RecyclerView.ViewHolder {
        private TextView mItemTip;
        MessageTipHolder(View view){
            super(view);
            mItemTip  = (TextView) view.findViewById(R.id.chat_holder_item_tip);
        }
    }

    private void handleTextNotification(TextView mItemTip, String content) {
        EmojiHelper.setEmojiText(mItemTip.getContext(), mItemTip, content, 0);
        // LinkMovementMethod lets clickable spans in the emoji-processed text react to taps.
        mItemTip.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
