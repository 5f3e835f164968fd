/*
 * Shows an audio or video call record as a chat bubble, with a call-type icon and a line of text
 * for how the call ended. conver reads the AVChatAttachment and sets both side icons from the call
 * type. It then chooses which icon is visible and the text color by direction, and finally writes
 * the status text.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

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

public class MessageAVChatBinder extends BaseMessageBinder {

    @BindView(R.id.chat_holder_item_avchat_left_state)
    ImageView itemLeftState;

    @BindView(R.id.chat_holder_item_avchat_text_body)
    TextView itemTextBody;

    @BindView(R.id.chat_holder_item_avchat_right_state)
    ImageView itemRightState;

    /**
     * Index 0 holds the audio icon and index 1 the video icon; both type setters depend on this
     * order.
     */
    int[] leftRes={R.drawable.avchat_type_left_audio,R.drawable.avchat_type_left_video};
    int[] rightRes={R.drawable.avchat_type_right_audio,R.drawable.avchat_type_right_video};

    public MessageAVChatBinder(MessageBinderListener mMessageBinderListener) {
        super(mMessageBinderListener);

    }


    @Override
    protected void conver(BaseMessageViewHolder holder, IMMessage item) {
        // The cast expects an AVChatAttachment; any other attachment type throws
        // ClassCastException.
        AVChatAttachment itemAttach= (AVChatAttachment) item.getAttachment();
        setLeftType(itemAttach.getType());
        setRightType(itemAttach.getType());
        // Runs after the type setters, so its visibility choice overrides the GONE that
        // setLeftType sets for an unknown type.
        isVisiable(item.getDirect());

        setStateBody(itemAttach);
    }

    /**
     * Missed, Rejected, Canceled and Success each get fixed text; any other state leaves the text
     * from the row's previous bind.
     */
    private void setStateBody(AVChatAttachment itemAttach) {
       if (itemAttach.getState()== AVChatRecordState.Missed){
           itemTextBody.setText("未接通话");
       }else if (itemAttach.getState()==AVChatRecordState.Rejected){
           itemTextBody.setText("对方正忙");
       }else if (itemAttach.getState()==AVChatRecordState.Canceled){
           itemTextBody.setText("通话已取消");
       }else if (itemAttach.getState()==AVChatRecordState.Success){
           itemTextBody.setText("通话已结束");
       }

    }

    /**
     * An unknown type leaves the right icon image untouched.
     */
    private void setRightType(AVChatType type) {
        if (type==AVChatType.AUDIO){
            itemRightState.setImageResource(rightRes[0]);
        }else if (type==AVChatType.VIDEO){
            itemRightState.setImageResource(rightRes[1]);
        }
    }

    private void setLeftType(AVChatType type) {
        if (type==AVChatType.AUDIO){
            itemLeftState.setImageResource(leftRes[0]);
        }else if (type==AVChatType.VIDEO){
            itemLeftState.setImageResource(leftRes[1]);
        }else {
            itemLeftState.setVisibility(View.GONE);
        }
    }

    private void isVisiable( MsgDirectionEnum mde) {
        // Outgoing records show the right icon with white text; incoming ones show the left icon
        // with the dark text color.
        if (mde== MsgDirectionEnum.Out){
            itemLeftState.setVisibility(View.GONE);
            itemRightState.setVisibility(View.VISIBLE);
            itemTextBody.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {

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
