/*
 * Adapter for the recent-conversation list: each row shows a contact's avatar, display name,
 * last-message summary with emoji, send-status icon, time and unread badge, plus a swipe-out
 * delete button. covert fills the ButterKnife-bound fields for the current row. It also installs
 * two click handlers that report the bound position, one to the base class's item listener and one
 * to onDeleteItemListener.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.chat.helper.ChatHelper;
import com.belmenex.an.kxg.chat.emoji.EmojiHelper;
import com.belmenex.an.kxg.chat.util.AvatarUtil;
import com.belmenex.an.kxg.chat.util.TimeFormatUtil;
import com.belmenex.an.kxg.ui.converse.helper.MessageHelper;
import com.belmenex.an.kxg.widget.drop.DropFake;

import java.util.List;

public class ConverseAdapter extends BaseRecycAdapter<RecentContact> {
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
    @BindView(R.id.item_converse_content)
    RelativeLayout itemConverseContent;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.swipe_layout)
    SwipeMenuLayout swipeLayout;

    public ConverseAdapter(List<RecentContact> mList, Context mContext) {
        super(mList, mContext);

    }


    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_converse_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<RecentContact> mList, RecentContact data, int position) {
        AvatarUtil.loadAvatar(itemHead, data.getContactId());
        updateMsgLabel(data);
        itemNickname.setText(ChatHelper.getUserDisplayName(data.getContactId()));
        unreadNUmber(data);
        itemConverseContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swipe menu starts closing before the delete callback is told, whether or not
                // a listener is set.
                swipeLayout.smoothClose();
                if (onDeleteItemListener!=null){
                    onDeleteItemListener.onClick(view,position);
                }
            }
        });
    }

    /**
     * The badge is hidden at zero unread, but its text is still set; counts above 99 are capped,
     * so 150 shows "99" and 7 shows "7".
     */
    private void unreadNUmber(RecentContact data) {
        int unread = data.getUnreadCount();
        itemNumber.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        itemNumber.setText(unreadCountShowRule(unread));
    }

    private void updateMsgLabel(final RecentContact data) {
        EmojiHelper.showEmojiText(mContext, itemMessage, getContent(data), -1, 0.45f);
        // getMsgStatus must not be null, since switching on a null enum throws
        // NullPointerException; only failed and sending messages get an icon, and every other
        // status hides it.
        MsgStatusEnum status = data.getMsgStatus();
        switch (status) {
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
        //时间
        String time = TimeFormatUtil.formatMessageTime(data.getTime(), true);
        itemDateTime.setText(time);
    }

    /**
     * 获取内容
     */
    private String getContent(final RecentContact recent) {
        return MessageHelper.descOfMsg(recent);
    }

    /**
     * 未读消息显示规则，超过99显示99
     */
    protected String unreadCountShowRule(int unread) {
        return String.valueOf(Math.min(unread, 99));
    }

    /**
     * Callback for the swipe menu's delete button, given the clicked view and the row position
     * captured at bind time.
     */
    public interface OnDeleteItemListener {
        void onClick(View v, int position);
    }

    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        this.onDeleteItemListener = onDeleteItemListener;
    }

    /**
     * Null until set; covert checks it before each call.
     */
    private ConverseAdapter.OnDeleteItemListener onDeleteItemListener = null;

}
