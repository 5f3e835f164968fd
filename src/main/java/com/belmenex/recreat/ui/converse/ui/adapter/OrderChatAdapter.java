/*
 * Shows a list of SubjectBean.ServicesBean offers, one row each with the owner's avatar, the
 * title, a price line and an action label. covert fills the bound view fields from the item and
 * attaches two click handlers. Both handlers forward to the OnCallListener set through
 * setOnCallListener, if one is present.
 */
package com.belmenex.recreat.ui.converse.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.bean.SubjectBean;
import com.belmenex.recreat.util.AmountUtil;
import com.belmenex.recreat.util.PictureGilde;

import java.util.List;

import zzr.com.common.adapter.CommonAdapter;
import zzr.com.common.adapter.CommonViewHolder;

public class OrderChatAdapter extends CommonAdapter<SubjectBean.ServicesBean> {

    @BindView(R.id.item_order_chat_header)
    ImageView itemChatHeader;
    @BindView(R.id.item_order_chat_type)
    TextView itemChatType;
    @BindView(R.id.item_order_chat_please_order)
    TextView itemPleaseOrder;
    @BindView(R.id.item_order_chat_price)
    TextView itemChatPrice;

    public OrderChatAdapter(List<SubjectBean.ServicesBean> datas, Context mContext) {
        super(datas, mContext);
    }

    /**
     * onItemClick receives the row position when the action label is tapped; onItemHeaderClick
     * receives the item itself when the avatar is tapped.
     */
    public interface OnCallListener {
        void onItemClick(View view, int position);

        void onItemHeaderClick(View view, SubjectBean.ServicesBean data);
    }

    /**
     * May stay null; both handlers read it at click time, so a listener set after binding still
     * receives clicks.
     */
    private OnCallListener onCallListener;

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_order_chat_list;
    }

    @Override
    protected void covert(CommonViewHolder holder, List<SubjectBean.ServicesBean> data, final SubjectBean.ServicesBean data2, final int position) {
        PictureGilde.onHeaderImage(itemChatHeader, data2.getUser().getUrl());
        itemChatType.setText(data2.getTitle());
        String charge = AmountUtil.getCharge(data2.getCharge_unit());
        // The price line joins the amount, the amount unit, a slash, the charge text for
        // charge_unit and the item's unit, with no spaces between them.
        itemChatPrice.setText(AmountUtil.getAmount(data2.getDiamond_qty())+ AmountUtil.getAmountUnit()+"/" + charge +data2.getUnit());
        // is_o2o picks the action label: true shows "下单" and false shows "视频聊天". Both labels lead
        // to the same onItemClick.
        if (data2.isIs_o2o()){
            itemPleaseOrder.setText("下单");
        }else {
            itemPleaseOrder.setText("视频聊天");
        }
        itemPleaseOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallListener != null) {
                    onCallListener.onItemClick(v, position);
                }
            }
        });

        itemChatHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallListener != null) {
                    onCallListener.onItemHeaderClick(v, data2);
                }
            }
        });
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }
}
