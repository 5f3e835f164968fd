/*
 * Shows each Members.Member plan as a row with its title, description and price. There are no
 * click handlers, so purchase taps must be handled outside this adapter.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.Members;
import com.belmenex.an.kxg.util.AmountUtil;

import java.util.List;

public class VIPRechargeAdapter extends BaseRecycAdapter<Members.Member> {

    @BindView(R.id.vip_title)
    TextView vipTitle;

    @BindView(R.id.vip_desc)
    TextView vipDesc;

    @BindView(R.id.vip_buy)
    TextView vipBuy;

    public VIPRechargeAdapter(List<Members.Member> list, Context context) {
        super(list, context);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_vip_recharge;
    }

    @Override
    protected void covert(BaseViewHolder holder, final List<Members.Member> list, final Members.Member data, final int position) {

        vipTitle.setText(data.getTitle());
        vipDesc.setText(data.getDescription());
        // The price goes through AmountUtil.getAmount, not the getRechargePrice used by
        // RechargeAdapter, and has no "元" suffix.
        vipBuy.setText("￥ " + AmountUtil.getAmount(data.getPrice()));
    }

}
