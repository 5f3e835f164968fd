/*
 * Fills one recent-contacts row per RecentContact. covert loads the avatar and display name keyed
 * by the contact id. updateMsgLabel then writes the message summary from MessageHelper through
 * EmojiHelper, a status icon and a formatted time, and unreadNUmber sets the unread badge. All of
 * these write into the view fields declared below, which ConverseAdapter_ViewBinding assigns and
 * clears, so those fields must be assigned before covert runs.
 */
package com.belmenex.recreat.ui.converse.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.chat.emoji.EmojiHelper;
import com.belmenex.recreat.chat.user.UserInfoHelper;
import com.belmenex.recreat.chat.util.AvatarLoader;
import com.belmenex.recreat.chat.util.DurationFormatter;
import com.belmenex.recreat.ui.converse.helper.MessageHelper;
import com.belmenex.recreat.widget.drop.DropFake;

import java.util.List;

import zzr.com.common.adapter.CommonAdapter;
import zzr.com.common.adapter.CommonViewHolder;

public class ConverseAdapter extends CommonAdapter<RecentContact> {


    /**
     * These fields hold one set of views per adapter instead of per holder; covert writes into
     * whichever views they reference when it runs, and the holder argument is not read.
     */
    @BindView(R.id.item_converse_head)
    ImageView itemHead;
    @BindView(R.id.item_converse_nickname)
    TextView itemNickname;
    @BindView(R.id.item_converse_online_state)
    TextView itemOnlineState;
    @BindView(R.id.item_converse_msg_status)
    ImageView itemMsgStatus;
    @BindView(R.id.item_converse_message)
    TextView itemMessage;
    @BindView(R.id.item_converse_date_time)
    TextView itemDateTime;
    @BindView(R.id.item_converse_number_tip)
    DropFake itemNumber;


    public ConverseAdapter(List<RecentContact> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_converse_list;
    }

    @Override
    protected void covert(CommonViewHolder holder, List<RecentContact> data, RecentContact data2, int position) {
        AvatarLoader.loadAvatar(itemHead, data2.getContactId());
        updateMsgLabel(data2);
        itemNickname.setText(UserInfoHelper.getDisplayName(data2.getContactId()));
        unreadNUmber(data2);
    }

    /**
     * 未读数
     */
    private void unreadNUmber(RecentContact recent) {
        int unreadCount = recent.getUnreadCount();
        // A count of 0 or less hides the badge, but the text is still set below, for example "0"
        // for a count of 0.
        itemNumber.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        itemNumber.setText(unreadCountShowRule(unreadCount));
    }

    /**
     * 更新消息内容
     */
    private void updateMsgLabel(RecentContact recent) {
        EmojiHelper.setEmojiText(mContext, itemMessage, getContent(recent), -1, 0.45f);
        // 状态描述内容
        MsgStatusEnum msgStatus = recent.getMsgStatus();
        // Only fail and sending show the icon; any other status hides it, so a reused row does not
        // keep an earlier icon. A null status makes this switch throw NullPointerException.
        switch (msgStatus) {
            case fail:
                itemMsgStatus.setImageResource(R.drawable.icon_converse_msg_failed);
                itemMsgStatus.setVisibility(View.VISIBLE);
                break;
            case sending:
                itemMsgStatus.setImageResource(R.drawable.icon_converse_msg_sending);
                itemMsgStatus.setVisibility(View.VISIBLE);
                break;
            default:
                itemMsgStatus.setVisibility(View.GONE);
                break;
        }

        String time = DurationFormatter.formatTime(recent.getTime(), true);
        itemDateTime.setText(time);

    }

    //文本内容
    private String getContent(RecentContact recent) {
        String content = MessageHelper.descOfMsg(recent);
        return content;
    }

    /**
     * Caps the badge text at 99: 5 gives "5" and 150 gives "99"; anything below 99 passes through
     * unchanged, negatives included. It is protected, so a subclass can change the rule.
     */
    protected String unreadCountShowRule(int unreadCount) {
        return String.valueOf(Math.min(unreadCount, 99));
    }

}
