/*
 * Binds one ServiceBean to an item_home_list tile: the host user's nickname and picture, the
 * title, and a price line. Whether the price shows is fixed for the whole adapter by the
 * constructor flag. SearchListAdapter always passes false.
 */
package com.belmenex.an.kxg.ui.subject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

/**
 * Home grid of services: the host's picture and nickname, the service title and its price. The
 * price is hidden for a free user.
 */
public class ServiceListAdapter extends BaseRecycAdapter<ServiceBean> {

    /**
     * Set once in the constructor; true hides the price on every row.
     */
    private boolean isFree;

    public ServiceListAdapter(List<ServiceBean> mList, Context mContext, boolean isFree) {
        super(mList, mContext);
        this.isFree = isFree;
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_home_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<ServiceBean> mList, ServiceBean data, int pos) {
        View view = holder.getView();
        // Each bind reads through data.getUser(), so every bean must carry a user.
        TextView price = (TextView) view.findViewById(R.id.tv_unit_price);
        ((TextView) view.findViewById(R.id.tv_info)).setText(data.getUser().getNickname());
        // The tile's picture is the host user's, not an image of the service itself.
        GildeUtil.onPreViewImage((ImageView) view.findViewById(R.id.iv_pic), data.getUser().getUrl());
        ((TextView) view.findViewById(R.id.tv_type)).setText(data.getTitle());
        // Visibility is set on every bind, so reused rows always match the flag.
        price.setVisibility(isFree ? View.GONE : View.VISIBLE);
        // The text is built even when hidden. Pieces join as amount, amount unit, "/", charge,
        // then data's unit: with amount A, amount unit U, charge C and unit T the line reads
        // "AU/CT".
        price.setText(AmountUtil.getAmount(data.getDiamond_qty()) + AmountUtil.getAmountUnit() + "/" + AmountUtil.getCharge(data.getCharge_unit()) + data.getUnit());
    }
}
