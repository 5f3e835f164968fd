/*
 * Binds one user's bean to an item_home_user tile. The same layout serves every view type. covert
 * loads the full picture through GildeUtil's preview loader, then sets the nickname and the sign
 * text.
 */
package com.belmenex.an.kxg.ui.subject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

/**
 * Home grid of users: picture, nickname and motto.
 */
public class HomeUserAdapter extends BaseRecycAdapter<UserInfoBean> {

    public HomeUserAdapter(List<UserInfoBean> mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_home_user;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<UserInfoBean> mList, UserInfoBean data, int pos) {
        // Views are found by id on each bind; nothing is cached in the holder.
        View view = holder.getView();
        // Takes getUrl, the full picture, where CommentAdapter uses the thumbnail address for its
        // small avatar.
        GildeUtil.onPreViewImage((ImageView) view.findViewById(R.id.item_home_user_pic), data.getUrl());
        ((TextView) view.findViewById(R.id.item_home_user_nickname)).setText(data.getNickname());
        ((TextView) view.findViewById(R.id.item_home_user_sign)).setText(data.getSign_info());
    }
}
