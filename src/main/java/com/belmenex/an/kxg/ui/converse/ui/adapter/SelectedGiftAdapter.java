/*
 * Lists gifts for selection. Each row shows the gift's picture, its name and its diamond price
 * with the unit, and a background that marks whether the gift is selected.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.Gift;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.GiftUtil;

import java.util.List;

public class SelectedGiftAdapter extends BaseRecycAdapter<Gift> {

    @BindView(R.id.item_gift_pic)
    ImageView itemGiftPic;
    @BindView(R.id.item_gift_unit_price)
    TextView itemGiftUnitPrice;
    @BindView(R.id.item_gift_name)
    TextView itemGiftName;
    @BindView(R.id.gift_item_layout)
    LinearLayout itemLayout;

    public SelectedGiftAdapter(List<Gift> mList, Context mContext) {
        super(mList, mContext);
    }


    @Override
    protected int getContentView(int position) {
        return R.layout.item_gift_selected_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<Gift> mList, Gift dataBean, int position) {
        // The picture is chosen from the gift's code.
        GiftUtil.setImageGift(itemGiftPic, dataBean.getCode());
        itemGiftName.setText(dataBean.getName());

        // The price is the formatted diamond quantity followed directly by the unit text, with no
        // separator added here.
        itemGiftUnitPrice.setText(AmountUtil.getAmount(dataBean.getDiamond_qty()) + AmountUtil.getAmountUnit());

        // Both branches set a background, so a reused row never keeps the previous gift's
        // selection look.
        if (dataBean.isSelected()) {
            itemLayout.setBackgroundResource(R.drawable.gift_item_selected_bg);
        } else {
            itemLayout.setBackgroundResource(R.drawable.gift_item_default_bg);
        }
    }


}
