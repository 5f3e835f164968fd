/*
 * Fills each item_rank_list row from a UserInfoBean with nickname, avatar and popularity.
 * BaseRecycAdapter calls covert for each row. The three view fields are filled by
 * RankAdapter_ViewBinding before covert writes to them.
 */
package com.belmenex.an.kxg.ui.contacts.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

public class RankAdapter extends BaseRecycAdapter<UserInfoBean> {
    @BindView(R.id.item_rank_avatar)
    ImageView itemRankAvatar;
    @BindView(R.id.item_rank_nickname)
    TextView mNickname;
    @BindView(R.id.item_rank_popularity)
    TextView itemRankPopularity;

    public RankAdapter(List<UserInfoBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_rank_list;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void covert(BaseViewHolder holder, List<UserInfoBean> datas, UserInfoBean data, int position) {
        mNickname.setText(data.getNickname());
        // The avatar call is made even when the thumbnail URL is null; GildeUtil receives it as
        // is.
        GildeUtil.onRankHeaderImage(itemRankAvatar,data.getUrl_thum());

        // A popularity of 0 leaves the text untouched, so the view keeps its earlier text. A
        // popularity of 25 shows the label followed by 25.
        if (data.getPopularity() != 0) {
            itemRankPopularity.setText("魅力值:" + data.getPopularity());
        }
    }

}
