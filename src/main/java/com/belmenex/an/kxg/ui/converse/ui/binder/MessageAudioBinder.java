/*
 * Shows a voice message as a duration bubble and plays its file when the bubble is tapped. conver
 * replaces the frame click listener set by the base class, so taps start playback and no longer
 * reach the listener's onItem, while long presses still go to the base listener. Each tap stops
 * the player this binder holds and then builds a new AudioPlayer for the attachment's path.
 */
package com.belmenex.an.kxg.ui.converse.ui.binder;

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
     * Overwritten with the tapped message's attachment on each tap, not on each bind.
     */
    AudioAttachment itemAttach;

    /**
     * Replaced on every tap. The previous player is stopped first.
     */
    private AudioPlayer player;

    public MessageAudioBinder(MessageBinderListener mMessageBinderListener) {
        super(mMessageBinderListener);
    }

    @Override
    public int getContentResId() {
         return R.layout.chat_holder_audio_item;
    }

    @Override
    protected void conver(BaseMessageViewHolder holder, IMMessage item) {
         AudioAttachment attachment= (AudioAttachment) item.getAttachment();
         // Registered on every bind because a recycled holder may now show a different message;
         // the tap captures this item and holder.
         holder.getmChildLayout().setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                  initAudioPlayer(item,getPosition(holder));
                  Log.d("MessageAudioBinder","------"+getPosition(holder));
             }
         });

        int time= TimeUtil.toSeconds(attachment.getDuration());
        // If toSeconds returns 5, the label reads 5 followed by a space and a double quote.
        itemAudioTime.setText(String.valueOf(time+" \""));

        // Only the side label that matches the bubble side is shown, and the time color follows
        // the same rule as text bubbles.
        if (item.getDirect()== MsgDirectionEnum.In){
            setLeftTime();
        }else {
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

    private void initAudioPlayer( IMMessage item,int position) {

        itemAttach= (AudioAttachment) item.getAttachment();
        String filePath =itemAttach. getPath();
        if (player != null) { player.stop(); }
        player = new AudioPlayer(mContext, filePath, new OnPlayListener() {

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
            public void onError(String error) {
            }

            @Override
            public void onPlaying(long curPosition) {
            }
        });

        // STREAM_MUSIC plays through the media stream, so the media volume setting applies.
        player.start(AudioManager.STREAM_MUSIC);
    }

}
