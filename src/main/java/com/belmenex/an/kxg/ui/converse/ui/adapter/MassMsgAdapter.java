/*
 * Adapter for a selectable list of users: each row shows a check icon that reflects the bean's
 * selected flag, the avatar that GildeUtil loads from its url, and the nickname. Selection is only
 * read here, so a change to isSelected appears after the row is bound again.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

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

public class MassMsgAdapter extends BaseRecycAdapter<UserInfoBean> {

    @BindView(R.id.item_mass_check)
    ImageView itemMassCheck;
    @BindView(R.id.item_mass_avatar)
    ImageView itemMassAvatar;
    @BindView(R.id.item_mass_name)
    TextView itemMassName;

    public MassMsgAdapter(List<UserInfoBean> mList, Context mContext) {
        super(mList, mContext);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.itemt_mass_msg_item;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<UserInfoBean> mList, UserInfoBean data, int pos) {
        // Both branches set the icon, so a reused row never keeps the previous user's check state.
        if (data.isSelected()) {
            itemMassCheck.setImageResource(R.drawable.icon_check_focused);
        } else {
            itemMassCheck.setImageResource(R.drawable.icon_check_default);
        }
        GildeUtil.onHeaderImage(itemMassAvatar, data.getUrl());
        itemMassName.setText(data.getNickname());
    }
}
