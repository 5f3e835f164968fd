/*
 * Shows each Diamonds recharge package as a row: the diamond amount with its unit in mName, the
 * price in yuan in mPrice, and any bonus percentage in mRatio. mCall is bound but never written
 * here.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.Diamonds;
import com.belmenex.an.kxg.util.AmountUtil;

import java.util.List;

public class RechargeAdapter extends BaseRecycAdapter<Diamonds> {


    @BindView(R.id.recharge_price)
    TextView mPrice;

    @BindView(R.id.recharge_call)
    TextView mCall;

    @BindView(R.id.recharge_name)
    TextView mName;

    @BindView(R.id.recharge_ratio)
    TextView mRatio;

    public RechargeAdapter(List<Diamonds> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_recharge_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<Diamonds> list, Diamonds data, int position) {
        // Amount and unit are separated by one space. The price uses getRechargePrice, is prefixed
        // with "￥ " and ends in "元".
        String price = AmountUtil.getAmount(data.getDiamond_qty()) + " " + AmountUtil.getAmountUnit();
        mName.setText(price);
        mPrice.setText("￥ " + AmountUtil.getRechargePrice(data.getPrice()) + "元");

        // A bonus of 10 gives "(加送10%)". At 0 the ratio text is not touched, so it keeps whatever
        // the layout or an earlier bind put there.
        if (data.getFree_percent() != 0) {
            mRatio.setText("(加送" + data.getFree_percent() + "%)");
        }
    }
}
