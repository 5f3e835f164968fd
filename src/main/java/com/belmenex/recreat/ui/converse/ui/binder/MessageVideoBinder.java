/*
 * Shows video messages in the chat list as a thumbnail inside BaseMessageBinder's shared message
 * row. conver reads the VideoAttachment and passes a path to loadThumbImage, which hands it with
 * the bound ImageView to GildeUtil. Outgoing messages use the attachment's local path, while
 * incoming ones use its thumbnail path.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.ui.converse.ui.binder.BaseMessageBinder;
import com.belmenex.an.kxg.util.GildeUtil;

public class MessageVideoBinder extends BaseMessageBinder {
    @BindView(R.id.chat_holder_item_video_image)
    ImageView itemVideoImage;

    public MessageVideoBinder(MessageBinderListener binderListener) {
        super(binderListener);
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_holder_video_item;
    }

    @Override
    protected void conver(BaseMessageViewHolder viewHolder, IMMessage imMessage) {
        // The cast assumes a VideoAttachment; any other attachment type throws ClassCastException
        // here.
        VideoAttachment msgAttachment = (VideoAttachment) imMessage.getAttachment();
        Log.d("MessageBinder", "-----VideoAttachment-------" + msgAttachment.toJson(true));
        String path;
        if (imMessage.getDirect()== MsgDirectionEnum.Out) {
            path=msgAttachment.getPath();
            loadThumbImage(path);
        } else {
            path=msgAttachment.getThumbPath();
            loadThumbImage(path);
        }

    }
    private void loadThumbImage(String path) {
        GildeUtil.onChatMessageImage(itemVideoImage,path);

    }
}
