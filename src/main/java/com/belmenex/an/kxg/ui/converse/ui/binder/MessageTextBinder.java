/*
 * Shows a text message by passing its content through EmojiHelper into one text view and coloring
 * it by direction.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.emoji.EmojiHelper;

public class MessageTextBinder extends BaseMessageBinder {


    @BindView(R.id.chat_holder_item_text_body)
    TextView ItemTextBody;


    public MessageTextBinder(MessageBinderListener mMessageBinderListener) {
        super(mMessageBinderListener);
    }

    @Override
    protected void conver(BaseMessageViewHolder holder, IMMessage item) {
        EmojiHelper.setEmojiText(ItemTextBody.getContext(),ItemTextBody,item.getContent(),0);
        isVisiable(item.getDirect());
    }

    private void isVisiable( MsgDirectionEnum mde) {
        // Outgoing text is white and incoming text uses the dark text color; the color is set on
        // every bind because rows are recycled.
        if (mde== MsgDirectionEnum.Out){
            ItemTextBody.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            ItemTextBody.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        }
    }

    @Override
    public int getContentResId() {
         return R.layout.chat_holder_text_item;
    }
}
