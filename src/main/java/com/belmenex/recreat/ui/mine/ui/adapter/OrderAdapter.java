/*
 * Fills each order row and makes the status control active. It shows the avatar, nickname and user
 * number of the order's user, a price line, the order number, the type and the creation time. The
 * status control gets its text, colour and background from two inputs: the row's proc value and
 * the order type given to the constructor. Taps on that control and on the avatar go to the one
 * OnCompleteListener set through setOnCompleteListener, along with the row position and its
 * OrderBean. If no listener is set, taps do nothing. The @BindView fields are filled by the
 * matching OrderAdapter_ViewBinding.
 */
package com.belmenex.recreat.ui.mine.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.recreat.ui.mine.ui.activity.OrderActivity;
import com.belmenex.recreat.util.AmountUtil;
import com.belmenex.recreat.util.Cusnotification;
import com.belmenex.recreat.util.PictureGilde;

import java.util.List;

import zzr.com.common.adapter.BaseListAdapter;
import zzr.com.common.adapter.BaseViewHolder;

public class OrderAdapter extends BaseListAdapter<OrderBean> {

    @BindView(R.id.item_order_header)
    ImageView itemHeader; /*头像*/

    @BindView(R.id.item_order_nick)
    TextView itemNick; /*用户名*/

    @BindView(R.id.item_order_price)
    TextView itemPrice; /*价格*/

    @BindView(R.id.item_order_id)
    TextView itemId; /*用户id*/

    @BindView(R.id.item_order_number)
    TextView itemNumber; /*订单编号*/

    @BindView(R.id.item_order_type)
    TextView itemType; /*服务类型*/

    @BindView(R.id.item_order_time)
    TextView itemTime; /*创建时间*/

    @BindView(R.id.item_order_complete)
    TextView itemComplete; /*完成服务*/

    @BindView(R.id.item_order_clear)
    TextView itemClear;

    /**
     * Order type given by the caller and compared with OrderActivity.orderTypes[0] on every row to
     * choose which set of status labels applies. It must not be null, because equals is called on
     * it.
     */
    private String mType;

    public OrderAdapter(List<OrderBean> list, Context context, String type) {
        super(list, context);
        mType = type;
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_order_list;
    }

    /**
     * Runs once per row. getUser() must be non-null, since its url, nickname and user number are
     * read without checks.
     */
    @Override
    protected void covert(BaseViewHolder holder, List<OrderBean> list, final OrderBean data, final int position) {

        PictureGilde.onHeaderImage(itemHeader, data.getUser().getUrl());
        itemNick.setText(data.getUser().getNickname());
        itemId.setText(data.getUser().getUser_no());
        // The price line is built as amount plus amount unit, then "/", then the charge quantity
        // from AmountUtil.getCharge, then the bean's unit.
        String aNumber = AmountUtil.getCharge(data.getCharge_unit());
        itemPrice.setText(AmountUtil.getAmount(data.getDiamond_qty())+AmountUtil.getAmountUnit()+"/"+aNumber+data.getUnit());
        itemNumber.setText("订单编号："+ data.getOrder_no());
        itemType.setText("订单类型："+ data.getTitle());
        itemTime.setText("创建时间："+ data.getOrder_time());

        // In the first order type, 5011 gets the highlighted "我已服务" button. 5012 and 5013 get grey
        // status text. Any other value clears the button text and shows it in the plain grey style.
        if (mType.equals(OrderActivity.orderTypes[0])){
            if (data.getProc_value() == Cusnotification.Cuscode.Code_5011){
                itemComplete.setBackgroundResource(R.drawable.please_order_background);
                itemComplete.setTextColor(mContext.getResources().getColor(R.color.main_color));
                itemComplete.setText("我已服务");
            }else if (data.getProc_value() == Cusnotification.Cuscode.Code_5012){
                itemComplete.setBackgroundResource(R.color.white);
                itemComplete.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
                itemComplete.setText("服务完成,等待对方付款");
            }else if (data.getProc_value() == Cusnotification.Cuscode.Code_5013){
                itemComplete.setBackgroundResource(R.color.white);
                itemComplete.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
                itemComplete.setText("订单已完成");
            }else {
                itemComplete.setBackgroundResource(R.color.white);
                itemComplete.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
                itemComplete.setText("");
            }
        }else {
            if (data.getProc_value() == Cusnotification.Cuscode.Code_5013){
                itemComplete.setBackgroundResource(R.color.white);
                itemComplete.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
                itemComplete.setText("订单已完成");
            }else if (data.getProc_value() == Cusnotification.Cuscode.Code_5012){
                itemComplete.setBackgroundResource(R.drawable.please_order_background);
                itemComplete.setTextColor(mContext.getResources().getColor(R.color.main_color));
                itemComplete.setText("确认付款");
            }else {
                itemComplete.setBackgroundResource(R.color.white);
                itemComplete.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
                itemComplete.setText("订单已经发送,等待主播确认");
            }
        }

        // A new listener is attached on each bind, so the position and data it captures belong to
        // the row now shown. The tap reaches listener.onClick whatever the control shows, grey
        // states included.
        itemComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onClick(view, position, data);
                }
            }
        });

        // Avatar taps go to onHeaderClick with the same captured row position and bean.
        itemHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onHeaderClick(view, position, data);
                }
            }
        });
    }

    /**
     * Read when the tap happens, not when the row is bound, so a listener set after rows are shown
     * still receives their clicks. Setting a new one replaces the old.
     */
    private OnCompleteListener listener;
    /**
     * Each callback receives the tapped view, the row position and that row's OrderBean.
     */
    public interface OnCompleteListener{
        void onClick(View view, int position, OrderBean bean);
        void onCloseClick(View view, int position,OrderBean bean);
        void onHeaderClick(View view, int position, OrderBean bean);
    }

    public void setOnCompleteListener(OnCompleteListener listener){
        this.listener = listener;
    }
}
