/*
 * Lists balance entries: for each order a row shows the counterpart's nickname and avatar, the
 * creation time, and the diamond quantity with its amount unit. Rows come from item_balance_list.
 * BalanceAdapter_ViewBinding stores the row views in the adapter fields, and covert then fills
 * them. A details listener can be registered through setOnDetailsListener.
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
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

/**
 * 余额明细
 */

public class BalanceAdapter extends BaseRecycAdapter<OrderBean> {
  @BindView(R.id.item_balance_type)  TextView itemType;
  @BindView(R.id.item_balance_time)  TextView itemTime;
  @BindView(R.id.item_balance_price) TextView itemPrice;
  @BindView(R.id.item_balance_header) ImageView itemHeader;

  public BalanceAdapter(List<OrderBean> list, Context context) {
    super(list, context);

  }

  /**
   * A row's details action (recreat BalanceFragment opens the review screen with it); kept for
   * that caller, no view of item_balance_list fires it.
   */
  private OnDetailsListener onDetailsListener;

  public interface OnDetailsListener {
    void onItemClick(View view, int position);
  }

  /**
   * Replaces any earlier listener; passing null clears it.
   */
  public void setOnDetailsListener(OnDetailsListener listener) {
    this.onDetailsListener = listener;
  }


  @Override protected int getContentView(int viewType) {
    return R.layout.item_balance_list;
  }

  @Override protected void covert(BaseViewHolder baseViewHolder, List<OrderBean> list, OrderBean orderBean, int position) {
    // When the order carries no user, this call sets neither the nickname nor the avatar.
    if(orderBean.getUser() != null){
      itemType.setText(orderBean.getUser().getNickname());
      GildeUtil.onHeaderImage(itemHeader,orderBean.getUser().getUrl());
    }
    itemTime.setText(orderBean.getCreated_time());

    // The price is the formatted amount followed directly by the unit string, with no separator
    // between them.
    String price = AmountUtil.getAmount(orderBean.getDiamond_qty())+AmountUtil.getAmountUnit();
    itemPrice.setText(price);


  }
}
