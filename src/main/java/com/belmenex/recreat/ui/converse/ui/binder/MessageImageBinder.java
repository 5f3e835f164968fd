/*
 * Shows an image message by passing a picture path through PictureGilde into the single image view
 * of the bubble.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.widget.ImageView;

import butterknife.BindView;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.util.PictureGilde;

import zzr.com.common.base.rx.RxManager;

public class MessageImageBinder extends BaseMessageBinder {
    @BindView(R.id.chat_holder_item_img_body)
    ImageView ItemImgBody;

    public MessageImageBinder(RxManager manager) {
        super(manager);
    }

    @Override
    protected void conver(BaseMessageViewHolder holder, IMMessage item) {
        ImageAttachment attachment = (ImageAttachment) item.getAttachment();
        // Out messages load the attachment's full path; In and any other direction load its
        // thumbnail path.
        if (item.getDirect() == MsgDirectionEnum.Out) {
           loadImage(attachment.getPath());
        } else {
            loadImage(attachment.getThumbPath());
        }


    }

    /**
     * Every chat image load goes through this one helper, so changing how these pictures are
     * fetched means changing only this call.
     */
    private void loadImage(String url) {
        PictureGilde.onChatMessageImage(ItemImgBody,url);
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_holder_img_item;
    }
}
