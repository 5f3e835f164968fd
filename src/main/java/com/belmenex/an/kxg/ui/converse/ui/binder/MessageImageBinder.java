/*
 * Shows an image message in a rounded image view with no bubble background. Outgoing messages load
 * from the attachment's local path and incoming ones from its URL, both through the same loader.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

import butterknife.BindView;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.widget.MessageRoundImageView;

import zzr.com.common.util.ToastUtil;

public class MessageImageBinder extends BaseMessageBinder {


    @BindView(R.id.chat_holder_item_img_body)
    MessageRoundImageView ItemImgBody;

    public MessageImageBinder(MessageBinderListener mMessageBinderListener) {
        super(mMessageBinderListener);
    }

    @Override
    protected void conver(BaseMessageViewHolder holder, IMMessage item) {
        // The cast needs an ImageAttachment; other attachment types throw ClassCastException.
        ImageAttachment itemAttach= (ImageAttachment) item.getAttachment();

        if (item.getDirect() == MsgDirectionEnum.Out) {
            loadImage(itemAttach.getPath());
        } else {
            loadImage(itemAttach.getUrl());
        }
    }

    private void loadImage( String mFile) {
        GildeUtil.onChatMessageImage(ItemImgBody,mFile);
    }

    @Override
    public int getContentResId() {
         return R.layout.chat_holder_img_item;
    }

    @Override
    public int getLeftDrawable() {
        // Passing 0 to setBackgroundResource removes the background, so images appear without a
        // bubble on either side.
        return 0;
    }

    @Override
    public int getRightDrawable() {
        return 0;
    }
}
