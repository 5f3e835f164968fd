/*
 * Lists withdrawal records: each row shows the diamond amount with its unit, the request time, a
 * payout state text and, when present, the transfer time. Rows come from
 * item_deposits_datails_list. DepositsDetailsAdapter_ViewBinding stores their views in the adapter
 * fields that covert fills.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.Deposits;
import com.belmenex.an.kxg.util.AmountUtil;

import java.util.List;

import zzr.com.common.util.StringUtil;

/**
 * 提现明细
 */

public class DepositsDetailsAdapter extends BaseRecycAdapter<Deposits.Withdrawals> {
  @BindView(R.id.item_deposits_amount)  TextView itemDepositsAmount;
  @BindView(R.id.item_deposits_state)  TextView itemDepositsState;
  @BindView(R.id.item_deposits_time)  TextView itemDepositsTime;
  @BindView(R.id.item_deposits_end_time)  TextView itemDepositsEndTime;

  public DepositsDetailsAdapter(List<Deposits.Withdrawals> list, Context context) {
    super(list, context);

  }

  @Override protected int getContentView(int viewType) {
    return R.layout.item_deposits_datails_list;
  }

  /**
   * Strings are concatenated straight into setText, which is why the lint warning is suppressed.
   */
  @SuppressLint("SetTextI18n")
  @Override protected void covert(BaseViewHolder baseViewHolder, List<Deposits.Withdrawals> list, Deposits.Withdrawals withdrawals, int position) {
    itemDepositsAmount.setText(AmountUtil.getAmount(withdrawals.getDiamond_qty())+AmountUtil.getAmountUnit());
    itemDepositsTime.setText(withdrawals.getCreated_time());

    // The end-time view is visible only when StringUtil.isEmpty reports transfer_time as
    // non-empty. Its text is set afterwards either way, so a hidden view still holds the value.
    if(!StringUtil.isEmpty(withdrawals.getTransfer_time())){
      itemDepositsEndTime.setVisibility(View.VISIBLE);
    }else {
      itemDepositsEndTime.setVisibility(View.GONE);
    }
    // Status 6 shows the paid text; any other status shows the payment-in-progress text.
    if(withdrawals.getStatus() == 6){
      itemDepositsState.setText("打款成功");
    }else {
      itemDepositsState.setText("正在打款");
    }
    itemDepositsEndTime.setText(withdrawals.getTransfer_time());

  }
}
