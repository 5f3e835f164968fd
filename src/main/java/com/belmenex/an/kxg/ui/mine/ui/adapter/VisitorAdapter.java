/*
 * Lists UserInfoBean visitors with an avatar, nickname, optional recommendation text,
 * last-modified time and a message dot. Each optional element is set in both of its states, so
 * reused rows show only the current visitor's data. There are no click handlers in this adapter.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

import zzr.com.common.util.StringUtil;

public class VisitorAdapter extends BaseRecycAdapter<UserInfoBean> {


    @BindView(R.id.item_visitor_avatar)
    ImageView itemVisitorAvatar;

    @BindView(R.id.item_visitor_name)
    TextView itemVisitorName;

    @BindView(R.id.item_visitor_recom)
    TextView itemVisitorRecom;

    @BindView(R.id.item_visitor_time)
    TextView itemVisitorTime;

    @BindView(R.id.item_visitor_message)
    RoundMessageView itemVisitorMessage;


    public VisitorAdapter(List<UserInfoBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_visitor;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<UserInfoBean> list, UserInfoBean data, int position) {

        GildeUtil.onHeaderImage(itemVisitorAvatar, data.getUrl());
        itemVisitorName.setText(data.getNickname());
        // An empty recommendation hides the view, and the text is still assigned in both cases.
        if (StringUtil.isEmpty(data.getRecommend())) {
            itemVisitorRecom.setVisibility(View.GONE);
        } else {
            itemVisitorRecom.setVisibility(View.VISIBLE);
        }
        itemVisitorRecom.setText(data.getRecommend());
        itemVisitorTime.setText(data.getLast_modified_time());

        // is_visit drives the RoundMessageView dot; false explicitly clears it, so a reused row
        // does not keep an earlier visitor's dot.
        if (data.isIs_visit()) {
            itemVisitorMessage.setHasMessage(true);
        } else {
            itemVisitorMessage.setHasMessage(false);
        }
    }
}
