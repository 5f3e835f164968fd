/*
 * Lists recharge packages in item_recharge_list rows. Each row shows the diamond quantity
 * formatted by AmountUtil with the amount unit, and a yuan price from AmountUtil.getRechargePrice.
 */
package com.belmenex.recreat.ui.mine.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.Diamonds;
import com.belmenex.recreat.util.AmountUtil;

import java.util.List;

import zzr.com.common.adapter.BaseListAdapter;
import zzr.com.common.adapter.BaseViewHolder;

/**
 *
 *充值列表适配器.
 */
public class RechargeAdapter extends BaseListAdapter<Diamonds> {

    @BindView(R.id.recharge_price)
    TextView mPrice;  /*价格*/

    @BindView(R.id.recharge_call)
    TextView mCall;

    @BindView(R.id.recharge_name)
    TextView mName;

    public RechargeAdapter(List<Diamonds> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_recharge_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<Diamonds> list, Diamonds data, int position) {

        // Quantity and unit are separated by one space here, while the price lines in OrderAdapter
        // and UserSubAdapter join them directly.
        mName.setText(AmountUtil.getAmount(data.getDiamond_qty())+" "+AmountUtil.getAmountUnit());
        // The price is framed as "￥ " plus the formatted value plus "元".
        mPrice.setText("￥ "+AmountUtil.getRechargePrice(data.getPrice())+"元");
    }
}
