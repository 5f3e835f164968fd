/*
 * Shows an audio or video call record inside the chat bubble. conver casts the attachment to
 * AVChatAttachment, sets the call-type icon for each side, and shows only the icon on the
 * message's side with a matching text colour. It then writes a duration or status text taken from
 * the record state. It relies on the base class having bound the three fields and set mContext
 * just before.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.chat.helper.DurationFormatter;

import zzr.com.common.base.rx.RxManager;
import zzr.com.common.util.LogUtil;

public class MessageAVChatBinder extends BaseMessageBinder {
    /**
     * Index 0 holds the audio icon and index 1 the video icon, matching the AUDIO and VIDEO
     * branches below.
     */
    int[] leftRes = {R.drawable.avchat_type_left_audio, R.drawable.avchat_type_left_video};
    int[] rightRes = {R.drawable.avchat_type_right_audio, R.drawable.avchat_type_right_video};
    @BindView(R.id.chat_holder_item_avchat_left_state)
    ImageView itemLeftState;
    @BindView(R.id.chat_holder_item_avchat_text_body)
    TextView itemTextBody;
    @BindView(R.id.chat_holder_item_avchat_right_state)
    ImageView itemRightState;

    public MessageAVChatBinder(RxManager manager) {
        super(manager);
    }

    @Override
    protected void conver(BaseMessageViewHolder holder, IMMessage item) {
        // This binder must be registered only for call-record messages, or this cast throws
        // ClassCastException.
        AVChatAttachment attachment = (AVChatAttachment) item.getAttachment();
        setLeftType(attachment.getType());
        setRightType(attachment.getType());
        // Runs after both type setters, so the visibility it gives each icon is the final one.
        isVisiable(item.getDirect());
        setStateBody(attachment);
        LogUtil.log("音视频状态" + attachment.getState());
    }

    private void setStateBody(AVChatAttachment attachment) {
        // Success and any state not listed show the formatted duration; Missed, Rejected and
        // Canceled show fixed texts instead.
        if (attachment.getState() == AVChatRecordState.Success) {
            itemTextBody.setText(DurationFormatter.format(attachment.getDuration()));
        } else if (attachment.getState() == AVChatRecordState.Missed) {
            itemTextBody.setText("未接通话");
        } else if (attachment.getState() == AVChatRecordState.Rejected) {
            itemTextBody.setText("对方正忙");
        } else if (attachment.getState() == AVChatRecordState.Canceled) {
            itemTextBody.setText("通话已取消");
        } else {
            itemTextBody.setText(DurationFormatter.format(attachment.getDuration()));
        }
    }

    /**
     * For a type that is neither AUDIO nor VIDEO, the right icon keeps the image it already had.
     */
    private void setRightType(AVChatType type) {
        if (type == AVChatType.AUDIO) {
            itemRightState.setImageResource(rightRes[0]);
        } else if (type == AVChatType.VIDEO) {
            itemRightState.setImageResource(rightRes[1]);
        }
    }

    private void setLeftType(AVChatType type) {
        if (type == AVChatType.AUDIO) {
            itemLeftState.setImageResource(leftRes[0]);
        } else if (type == AVChatType.VIDEO) {
            itemLeftState.setImageResource(leftRes[1]);
        } else {
            itemLeftState.setVisibility(View.GONE);
        }
    }

    private void isVisiable(MsgDirectionEnum mde) {
        // Out messages get white text with the right icon; every other direction gets the dark
        // text colour with the left icon.
        if (mde == MsgDirectionEnum.Out) {
            itemLeftState.setVisibility(View.GONE);
            itemRightState.setVisibility(View.VISIBLE);
            itemTextBody.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            itemRightState.setVisibility(View.GONE);
            itemLeftState.setVisibility(View.VISIBLE);
            itemTextBody.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_holder_avchat_item;
    }
}
