/*
 * Row binder for a list of ServiceBean entries, each showing a title, a price and an order or call
 * button. The views are injected as fields of the adapter itself through
 * ChatServiceAdapter_ViewBinding, and covert fills them for the current row. isFree, fixed at
 * construction, hides the price on every row.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.util.AmountUtil;

import java.util.List;

public class ChatServiceAdapter extends BaseRecycAdapter<ServiceBean> {

    @BindView(R.id.item_order_chat_type)
    TextView itemChatType;
    @BindView(R.id.item_order_chat_please_order)
    TextView itemPleaseOrder;
    @BindView(R.id.item_order_chat_price)
    TextView itemChatPrice;
    private boolean isFree;

    public ChatServiceAdapter(List<ServiceBean> mList, Context mContext, boolean isFree) {
        super(mList, mContext);
        this.isFree = isFree;
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_order_chat_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<ServiceBean> mList, ServiceBean data, int pos) {
        itemChatType.setText(data.getTitle());
        String s = AmountUtil.getCharge(data.getCharge_unit());
        //免费
        if (isFree) {
            itemChatPrice.setVisibility(View.GONE);
        } else {
            itemChatPrice.setVisibility(View.VISIBLE);
        }
        // The price text is built even when hidden, from the amount for diamond_qty, the amount
        // unit, a slash, the charge label from charge_unit and the item unit.
        itemChatPrice.setText(AmountUtil.getAmount(data.getDiamond_qty()) + AmountUtil.getAmountUnit() + "/" + s + data.getUnit());
        // An o2o service shows the order label and keeps its background. Otherwise the subject
        // type chooses the video or audio call text, and the background is but_login_onclick when
        // the service's user accepts that kind of call, else but_login_enabled.
        if (data.isIs_o2o()) {
            itemPleaseOrder.setText("下单");
        } else if (AppConstant.videoTypeKey.equals(data.getSubject_type())) {
            if (data.getUser().is_rcv_video()) {
                itemPleaseOrder.setBackgroundResource(R.drawable.but_login_onclick);
            } else {
                itemPleaseOrder.setBackgroundResource(R.drawable.but_login_enabled);
            }
            itemPleaseOrder.setText(R.string.call_video_str);
        } else {
            if (data.getUser().is_rcv_audio()) {
                itemPleaseOrder.setBackgroundResource(R.drawable.but_login_onclick);
            } else {
                itemPleaseOrder.setBackgroundResource(R.drawable.but_login_enabled);
            }
            itemPleaseOrder.setText(R.string.call_audio_str);
        }
    }
}
