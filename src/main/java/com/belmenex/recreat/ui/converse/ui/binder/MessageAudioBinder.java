/*
 * Shows a voice message as its length in seconds, with a label on the sender's side, and plays it
 * on tap. conver replaces the base item click on the content frame with a listener. That listener
 * builds an AudioPlayer for the tapped message's path and starts it, so taps on audio rows never
 * post the RxManager item-click event. The player lives in one field on the binder and is shared
 * by all rows of this type.
 */
package com.belmenex.recreat.ui.converse.ui.binder;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.belmenex.an.kxg.R;

import zzr.com.common.base.rx.RxManager;
import zzr.com.common.util.TimeUtil;

public class MessageAudioBinder extends BaseMessageBinder {
    @BindView(R.id.chat_holder_item_audio_time)
    TextView itemAudioTime;
    @BindView(R.id.chat_holder_item_audio_left_label)
    TextView itemLeftLabel;
    @BindView(R.id.chat_holder_item_audio_right_label)
    TextView iItemRightLabel;
    @BindView(R.id.chat_holder_item_audio_layout)
    LinearLayout mAudioLayout;
    /**
     * Attachment of the message tapped last, reassigned on each play.
     */
    AudioAttachment itemAttach;
    /**
     * At most one player is kept; starting another stops this one first.
     */
    private AudioPlayer player;
    public MessageAudioBinder(RxManager manager) {
        super(manager);
    }
    @Override
    public int getContentResId() {
        return R.layout.chat_holder_audio_item;
    }


    @Override
    protected void conver(final BaseMessageViewHolder holder, final IMMessage item) {
        AudioAttachment attachment = (AudioAttachment) item.getAttachment();
        // Set after the base listener in the same bind, so this one replaces it for audio rows.
        holder.getmChildLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click stops the player that is already playing and creates a new one.
                initAudioPlayer(item,getPosition(holder));
                Log.d("MessageAudioBinder","------"+getPosition(holder));
            }
        });
        // TimeUtil turns the attachment duration into seconds, and the text appends a space and a
        // double quote, so 5 seconds reads 5 ".
        int timeS = TimeUtil.toSeconds(attachment.getDuration());
        itemAudioTime.setText(String.valueOf(timeS + " \""));
        // In messages show the left label with dark text; Out and other directions show the right
        // label with white text.
        if(item.getDirect() == MsgDirectionEnum.In){
            setLeftTime();
        }else{
            setRightTime();
        }
    }

    private void setLeftTime() {
        itemLeftLabel.setVisibility(View.VISIBLE);
        iItemRightLabel.setVisibility(View.GONE);
        itemAudioTime.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
    }

    private void setRightTime() {
        iItemRightLabel.setVisibility(View.VISIBLE);
        itemLeftLabel.setVisibility(View.GONE);
        itemAudioTime.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * 播放音乐的方法
     *
     * @param item       当前IMmessage
     * @param position 位置
     */
    private void initAudioPlayer(IMMessage item, int position) {
        itemAttach = (AudioAttachment) item.getAttachment();
        String path = itemAttach.getPath();
        if (player != null) {
            player.stop();
        }
        // Every listener method is empty, so finishing, interruption and errors leave the row
        // unchanged.
        player = new AudioPlayer(mContext, path, new OnPlayListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onInterrupt() {
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onPlaying(long l) {
            }
        });
        // STREAM_MUSIC plays the clip at the media volume.
        player.start(AudioManager.STREAM_MUSIC);
    }

}
