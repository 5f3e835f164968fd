/*
 * Shows a list of GiftBean.Gifts, one row each with the gift image looked up by code, the name,
 * the price as amount plus unit, and a background that marks selection. covert reads isSelected on
 * every bind. To change the highlight, a caller updates the item's flag and has the row bound
 * again.
 */
package com.belmenex.recreat.ui.converse.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.bean.GiftBean;
import com.belmenex.recreat.util.AmountUtil;
import com.belmenex.recreat.util.GiftUtil;

import java.util.List;

import zzr.com.common.adapter.CommonAdapter;
import zzr.com.common.adapter.CommonViewHolder;

public class SelectedGiftAdapter extends CommonAdapter<GiftBean.Gifts> {

    @BindView(R.id.item_gift_pic)
    ImageView itemGiftPic;
    @BindView(R.id.item_gift_unit_price)
    TextView itemGiftUnitPrice;
    @BindView(R.id.item_gift_name)
    TextView itemGiftName;
    @BindView(R.id.gift_item_layout)
    LinearLayout itemLayout;

    public SelectedGiftAdapter(List<GiftBean.Gifts> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_gift_selected_list;
    }

    @Override
    protected void covert(CommonViewHolder holder, List<GiftBean.Gifts> data, GiftBean.Gifts data2, int position) {
        GiftUtil.setImageGift(itemGiftPic, data2.getCode());
        itemGiftName.setText(data2.getName());
        itemGiftUnitPrice.setText(AmountUtil.getAmount(data2.getDiamond_qty())+AmountUtil.getAmountUnit()  );
        // Both branches set the background, so a reused row never keeps the previous item's
        // selected look.
        if (data2.isSelected()){
            itemLayout.setBackgroundResource(R.drawable.gift_item_selected_bg);
        }else {
            itemLayout.setBackgroundResource(R.drawable.gift_item_default_bg);
        }
    }
}
