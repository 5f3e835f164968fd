/*
 * Shows a gift message as an icon and a name in the bubble. conver reads the GiftAttachment,
 * passes its code to GiftUtil for the image, and sets the name as the label. It then picks white
 * text for outgoing messages and dark text for the rest.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.chat.attachment.GiftAttachment;
import com.belmenex.recreat.util.GiftUtil;

import zzr.com.common.base.rx.RxManager;

public class MessageGiftBinder extends BaseMessageBinder {
    @BindView(R.id.message_item_gift_icon_image)
    ImageView Image;
    @BindView(R.id.message_item_gift_name_label)
    TextView Label;
    /**
     * These live on the binder, not per row, and are overwritten only by non-null attachment
     * values. A null code or name therefore keeps the value from the message bound before.
     */
    private String mCode;
    private String mName;
    private String mPrice;

    public MessageGiftBinder(RxManager manager) {
        super(manager);
    }

    @Override
    protected void conver(BaseMessageViewHolder holder, IMMessage item) {
        GiftAttachment attachment = (GiftAttachment) item.getAttachment();
        // With a null attachment the icon and label stay as they were, and only the text colour is
        // updated.
        if (attachment != null) {
            if (attachment.getCode() != null) mCode = attachment.getCode();
            if (attachment.getName() != null) mName = attachment.getName();
            if (attachment.getPrice() != null) mPrice = attachment.getPrice();
            GiftUtil.setImageGift(Image, mCode);
            Label.setText(mName);
        }
        isVisiable(item.getDirect());
    }

    private void isVisiable(MsgDirectionEnum mde) {
      if (mde == MsgDirectionEnum.Out) {
            Label.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            Label.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        }
    }

    @Override
    public int getLeftDrawable() {
        return super.getLeftDrawable();
    }

    @Override
    public int getRightDrawable() {
        return super.getRightDrawable();
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_holder_gift_item;
    }
}
