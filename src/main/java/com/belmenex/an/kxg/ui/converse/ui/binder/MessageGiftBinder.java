/*
 * Shows a gift message as an icon and a name taken from a ChatIntentKeys attachment, and colors
 * the name by direction. The code, name and price are kept in binder fields and are replaced only
 * when the new attachment supplies a non-null value.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.constant.ChatIntentKeys;
import com.belmenex.an.kxg.util.GiftUtil;

public class MessageGiftBinder extends BaseMessageBinder {


    /**
     * These three values persist across binds: when a getter returns null, the field keeps the
     * value from the gift bound before.
     */
    private String mCode;

    private String mName;

    private String mPrice;

    @BindView(R.id.message_item_gift_icon_image)
    ImageView Image;

    @BindView(R.id.message_item_gift_name_label)
    TextView Label;


    public MessageGiftBinder(MessageBinderListener mMessageBinderListener) {
        super(mMessageBinderListener);
    }

    @Override
    protected void conver(BaseMessageViewHolder holder, IMMessage item) {
        ChatIntentKeys chatIntentKeys= (ChatIntentKeys) item.getAttachment();
        // With a null attachment, the icon and label keep whatever the recycled row last showed,
        // and only the text color is updated.
        if (chatIntentKeys != null){
            if (chatIntentKeys.getCode() != null){
                mCode= chatIntentKeys.getCode();
            }
            if (chatIntentKeys.getName() != null){
                mName= chatIntentKeys.getName();
            }
            if (chatIntentKeys.getPrice() != null){
                mPrice= chatIntentKeys.getPrice();
            }
            GiftUtil.setImageGift(Image,mCode);
            Label.setText(mName);

        }
        isVisiable(item.getDirect());

    }

    private void isVisiable( MsgDirectionEnum mde) {
        if (mde== MsgDirectionEnum.Out){
            Label.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            Label.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        }
    }


    /**
     * Delegates to the base selector, so gift rows use the ordinary bubble.
     */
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
