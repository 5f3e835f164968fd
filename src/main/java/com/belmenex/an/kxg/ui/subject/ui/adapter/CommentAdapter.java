/*
 * Binds one reviewer's bean to an item_comment_list row. The same layout serves every view type.
 * covert loads the avatar thumbnail through GildeUtil and sets the nickname and review text.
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
 * Reviews of a user. Each row is the reviewer, with the review text in content.
 */
public class CommentAdapter extends BaseRecycAdapter<UserInfoBean> {

    public CommentAdapter(List<UserInfoBean> mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_comment_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<UserInfoBean> mList, UserInfoBean data, int pos) {
        // Child views are looked up by id on every bind rather than kept in the holder.
        View view = holder.getView();
        // Uses the thumbnail address and the avatar loader, unlike HomeUserAdapter, which loads
        // the full picture address as a preview.
        GildeUtil.onHeaderImage((ImageView) view.findViewById(R.id.item_comment_avatar), data.getUrl_thum());
        ((TextView) view.findViewById(R.id.item_comment_nickname)).setText(data.getNickname());
        ((TextView) view.findViewById(R.id.item_comment_content)).setText(data.getContent());
    }
}
