/*
 * Lists gifts: each row sets the gift image from its code through GiftUtil, the gift name, and a
 * text combining count and price. The row views arrive in the adapter's fields through
 * MineGiftAdapter_ViewBinding.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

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

/**
 * 我的礼物
 */

public class MineGiftAdapter extends BaseRecycAdapter<Gift> {

  @BindView(R.id.item_gift_pic) ImageView itemGiftPic;
  @BindView(R.id.item_gift_unit_price) TextView itemGiftUnitPrice;
  @BindView(R.id.item_gift_name) TextView itemGiftName;
  @BindView(R.id.gift_item_layout)  LinearLayout itemLayout;


  public MineGiftAdapter(List<Gift> list, Context context) {
    super(list, context);
  }

  @Override
  protected int getContentView(int i) {
    return R.layout.item_gift_list;
  }

  @Override
  protected void covert(BaseViewHolder baseViewHolder, List<Gift> list, Gift gift, int i) {
    GiftUtil.setImageGift(itemGiftPic,gift.getCode());
    itemGiftName.setText(gift.getName());
    // The text is the gift count, a slash, then the formatted diamond amount and its unit, so 3
    // gifts with amount text A and unit U read "3/AU".
    itemGiftUnitPrice.setText(gift.getGift_cnt()+"/"+ AmountUtil.getAmount(gift.getDiamond_qty())+AmountUtil.getAmountUnit());
  }
}
