/*
 * Binds each OrderBean to one row of the order list, showing the other user's avatar and nickname,
 * a price line, the order title and time, plus one action button and a tip line whose wording
 * depends on the order state. Three flags shape every row: isFinish and isFree come from the
 * constructor, while isSell is set only through setIsSell and is read both when a row is bound and
 * when it is clicked. covert fills the row views, then setCpmplete chooses the button and tip
 * state from getProc_value. Clicks go to the single OnCompleteListener registered with
 * setOnCompleteListener.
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
import com.belmenex.an.kxg.util.Cusnotification;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

public class OrderAdapter extends BaseRecycAdapter<OrderBean> {


    /**
     * Row views that covert writes into; OrderAdapter_ViewBinding assigns them from a row view and
     * nulls them on unbind.
     */
    @BindView(R.id.item_order_header)
    ImageView itemHeader;

    @BindView(R.id.item_order_nick)
    TextView itemNick;

    @BindView(R.id.item_order_price)
    TextView itemPrice;

    @BindView(R.id.item_order_type)
    TextView itemType;

    @BindView(R.id.item_order_time)
    TextView itemTime;


    @BindView(R.id.item_order_complete)
    TextView itemComplete;

    @BindView(R.id.item_order_tip)
    TextView itemTip;

    /**
     * When true, every row hides the button and shows the completed tip, whatever its proc value.
     */
    private boolean isFinish;
    /**
     * Selects the seller branch (accept an order) over the buyer branch (cancel or confirm) in
     * both setCpmplete and the click handler; it stays false until setIsSell is called.
     */
    private boolean isSell;
    /**
     * Only toggles the price view's visibility; the price text is still built and set.
     */
    private boolean isFree;
    /**
     * May be null, in which case every click handler in covert does nothing.
     */
    private OnCompleteListener listener;

    public OrderAdapter(List<OrderBean> list, Context context, boolean isFinish, boolean isFree) {
        super(list, context);
        this.isFinish = isFinish;
        this.isFree = isFree;
    }

    /**
     * Rows bound before this call keep the buyer layout until they are bound again, but their
     * clicks read the new value at once.
     */
    public void setIsSell(boolean isSell) {
        this.isSell = isSell;
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_order_list;
    }

    @Override
    protected void covert(BaseViewHolder holder, final List<OrderBean> list, final OrderBean data, final int position) {

        // With no user, the avatar and nickname are left as they were, so a reused row can still
        // show an earlier order's user.
        if (data != null && data.getUser() != null) {
            GildeUtil.onHeaderImage(itemHeader, data.getUser().getUrl());
            itemNick.setText(data.getUser().getNickname());
        }

        // 是否 免费服务
        String unit = AmountUtil.getCharge(data.getCharge_unit());
        String price = AmountUtil.getAmount(data.getDiamond_qty()) + AmountUtil.getAmountUnit() + "/" + unit + data.getUnit();

        if (isFree) {
            itemPrice.setVisibility(View.GONE);
        } else {
            itemPrice.setVisibility(View.VISIBLE);
        }
        itemPrice.setText(price);
        itemType.setText(data.getTitle());
        itemTime.setText(data.getOrder_time());
        // Runs after the common fields are set and touches only itemComplete and itemTip.
        setCpmplete(data);

        //完成接单
        itemComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Mirrors setCpmplete. A seller at Code_5011 triggers onClick, while a buyer
                    // at Code_5011 triggers onCloseClick and at Code_5012 triggers onClick. Any
                    // other proc value sends nothing.
                    if (isSell) {
                        if (data.getProc_value() == Cusnotification.Cuscode.Code_5011)
                            listener.onClick(v, position, data);

                    } else {
                        if (data.getProc_value() == Cusnotification.Cuscode.Code_5011)
                            listener.onCloseClick(v, position, data);
                        else if (data.getProc_value() == Cusnotification.Cuscode.Code_5012)
                            listener.onClick(v, position, data);
                    }
                }
            }
        });

        //查看用户信息
        itemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header taps are forwarded in every order state, including finished orders.
                if (listener != null)
                    listener.onHeaderClick(v, position, data);
            }
        });

    }

    /**
     * State table: finished shows only the tip. A seller at Code_5011 sees the accept button, and
     * at Code_5012 sees only the waiting tip. A buyer at Code_5011 sees the cancel button with the
     * waiting tip, and at Code_5012 sees only the confirm button. Any other proc value changes
     * nothing, so the row keeps its previous visibility and text.
     */
    private void setCpmplete(OrderBean bean) {
        if (isFinish) {
            itemComplete.setVisibility(View.GONE);
            itemTip.setVisibility(View.VISIBLE);
            itemTip.setText("订单已完成");
        } else {
            if (isSell) {//接单
                if (bean.getProc_value() == Cusnotification.Cuscode.Code_5011) {
                    itemComplete.setVisibility(View.VISIBLE);
                    itemTip.setVisibility(View.GONE);
                    itemComplete.setText("确认接单");
                } else if (bean.getProc_value() == Cusnotification.Cuscode.Code_5012) {
                    itemComplete.setVisibility(View.GONE);
                    itemTip.setVisibility(View.VISIBLE);
                    itemTip.setText("服务完成,等待对方确认");
                }
            } else {
                if (bean.getProc_value() == Cusnotification.Cuscode.Code_5011) {
                    itemComplete.setVisibility(View.VISIBLE);
                    itemComplete.setText("取消订单");
                    itemTip.setVisibility(View.VISIBLE);
                    itemTip.setText("订单已经发送,等待对方接单");
                } else if (bean.getProc_value() == Cusnotification.Cuscode.Code_5012) {
                    itemComplete.setVisibility(View.VISIBLE);
                    itemTip.setVisibility(View.GONE);
                    itemComplete.setText("确认订单");

                }
            }
        }

    }

    /**
     * Callbacks for a row action. Each receives the clicked view, the adapter position and that
     * row's OrderBean.
     */
    public interface OnCompleteListener {
        void onClick(View v, int position, OrderBean question);

        void onCloseClick(View v, int position, OrderBean question);

        void onHeaderClick(View v, int position, OrderBean question);
    }

    /**
     * Replaces any earlier listener; passing null disables every row callback.
     */
    public void setOnCompleteListener(OrderAdapter.OnCompleteListener listener) {
        this.listener = listener;
    }
}
