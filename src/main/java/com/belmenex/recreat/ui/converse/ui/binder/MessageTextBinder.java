/*
 * Shows a text message: its content goes through EmojiHelper.display into the single text view,
 * and the text colour is then set by direction, white for outgoing and dark otherwise.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.chat.emoji.EmojiHelper;

import zzr.com.common.base.rx.RxManager;

public class MessageTextBinder extends BaseMessageBinder {
    @BindView(R.id.chat_holder_item_text_body)
    TextView ItemTextBody;

    public MessageTextBinder(RxManager manager) {
        super(manager);
    }

    @Override
    protected void conver(BaseMessageViewHolder holder, IMMessage item) {
        // ItemTextBody was bound to this row by the base class just before conver runs, so the
        // content lands in the row being bound.
        EmojiHelper.display(ItemTextBody.getContext(), ItemTextBody, item.getContent(),0);
        isVisiable(item.getDirect());
    }

    private void isVisiable(MsgDirectionEnum mde) {
        if (mde == MsgDirectionEnum.Out) {
            ItemTextBody.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            ItemTextBody.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_holder_text_item;
    }
}
