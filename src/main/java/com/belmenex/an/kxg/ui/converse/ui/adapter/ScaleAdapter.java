/*
 * Shows orders in list rows: the buyer's avatar and nickname, the order title, a three-step
 * progress strip and one action button. The button's label and visibility depend on the order
 * status and on whether the viewing user is the buyer. covert fills the row, then onProcValue
 * resets and recolours the steps and wires the click listeners. Clicks go out through
 * OnCallListener, which the host sets with setOnCallListener; with none set, clicks do nothing.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.util.Cusnotification;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.widget.CircularSpotView;

import java.util.List;

public class ScaleAdapter extends BaseRecycAdapter<OrderBean> {
    @BindView(R.id.item_scale_header)
    ImageView itemScaleHeader;
    @BindView(R.id.item_scale_nickname)
    TextView itemScaleNickname;
    @BindView(R.id.item_scale_type)
    TextView itemScaleType;
    @BindView(R.id.item_scale_please_order)
    TextView itemOrder;
    @BindView(R.id.item_scale_iv_1)
    ImageView itemScaleIv1;
    @BindView(R.id.item_scale_cs_1)
    CircularSpotView itemScaleCs1;
    @BindView(R.id.item_scale_iv_2)
    ImageView itemScaleIv2;
    @BindView(R.id.item_scale_cs_2)
    CircularSpotView itemScaleCs2;
    @BindView(R.id.item_scale_iv_3)
    ImageView itemScaleIv3;
    @BindView(R.id.item_scale_cs_3)
    CircularSpotView itemScaleCs3;
    @BindView(R.id.item_scale_iv_4)
    ImageView itemScaleIv4;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.item_scale_tv_1)
    TextView itemScaleTv1;
    @BindView(R.id.item_scale_tv_2)
    TextView itemScaleTv2;
    @BindView(R.id.item_scale_tv_3)
    TextView itemScaleTv3;

    /**
     * Receives button and avatar clicks; it may stay null, and each listener checks it before
     * calling.
     */
    private OnCallListener onCallListener;
    /**
     * Id of the viewing user, compared with each order's buyer id to choose which side sees the
     * action button.
     */
    private int user_id;

    public ScaleAdapter(List<OrderBean> mList, Context mContext, int user_id) {
        super(mList, mContext);
        this.user_id = user_id;
    }

    @Override
    protected int getContentView(int position) {
        return R.layout.item_scale_layout;
    }

    @Override
    protected void covert(BaseViewHolder holder, List<OrderBean> mList, OrderBean dataBean, int position) {
        // Avatar and nickname are written only when the order carries a user; with a null user
        // these views are left as they were.
        if (dataBean.getUser() != null) {
            GildeUtil.onHeaderImage(itemScaleHeader, dataBean.getUser().getUrl());
            itemScaleNickname.setText(dataBean.getUser().getNickname());
        }
        itemScaleType.setText(dataBean.getTitle());
        onProcValue(dataBean);
    }

    private void onProcValue(final OrderBean data) {
        // Steps 2 and 3 go back to the grey of a step not done, so a reused row shows only this
        // order's steps.
        itemScaleIv2.setBackgroundResource(0);
        itemScaleCs2.setColor("#8A9599");
        itemScaleTv2.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
        itemScaleIv3.setBackgroundResource(0);
        itemScaleCs3.setColor("#8A9599");
        itemScaleTv3.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
        // With status Code_5011 the button is offered only to a viewer who is not the buyer, and
        // its click reports tag 0; only step 1 is coloured.
        if (data.getProc_value() == Cusnotification.Cuscode.Code_5011) {
            if (data.getUser_id_buy() == user_id) {
                itemOrder.setVisibility(View.GONE);
            } else {
                itemOrder.setVisibility(View.VISIBLE);
                itemOrder.setText("确认接单");
                // Listeners are set again on each bind, so a click reports this row's current
                // order and not one captured by an earlier bind.
                itemOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCallListener != null) {
                            onCallListener.onItemClick(v, data, 0);
                        }
                    }
                });
            }
            setIv1();
        } else if (data.getProc_value() == Cusnotification.Cuscode.Code_5012) {

            // With Code_5012 the sides swap: only the buyer sees the button, and its click reports
            // tag 1; steps 1 and 2 are coloured.
            if (data.getUser_id_buy() == user_id) {
                itemOrder.setVisibility(View.VISIBLE);
                itemOrder.setText("确认订单");
                itemOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCallListener != null) {
                            onCallListener.onItemClick(v, data, 1);
                        }
                    }
                });
            } else {
                itemOrder.setVisibility(View.GONE);
            }
            setIv1();
            setIv2();
        } else {
            // Any other status hides the button and colours all three steps. For example, a
            // non-buyer viewing a Code_5012 order sees no button, steps 1 and 2 done, and step 3
            // in its reset colour.
            itemOrder.setVisibility(View.GONE);
            setIv1();
            setIv2();
            setIv3();
        }
        // The avatar click is wired for every status and passes the bound order to
        // onItemHeaderClick.
        itemScaleHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallListener != null) {
                    onCallListener.onItemHeaderClick(v, data);
                }
            }
        });
    }

    /**
     * Colors a step blue as done; onProcValue resets steps 2 and 3 before coloring.
     */
    public void setIv1() {
        itemScaleIv1.setBackgroundResource(R.color.blue);
        itemScaleCs1.setColor("#4674e7");
        itemScaleTv1.setTextColor(mContext.getResources().getColor(R.color.blue));
    }

    /**
     * Same as setIv1, for the second step's image, spot and label.
     */
    public void setIv2() {
        itemScaleIv2.setBackgroundResource(R.color.blue);
        itemScaleCs2.setColor("#4674e7");
        itemScaleTv2.setTextColor(mContext.getResources().getColor(R.color.blue));
    }

    /**
     * Same, for the third step; only the fallback branch of onProcValue calls it.
     */
    public void setIv3() {
        itemScaleIv3.setBackgroundResource(R.color.blue);
        itemScaleCs3.setColor("#4674e7");
        itemScaleTv3.setTextColor(mContext.getResources().getColor(R.color.blue));
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    /**
     * tag tells onItemClick which button was pressed: 0 for the Code_5011 action, 1 for the
     * Code_5012 one.
     */
    public interface OnCallListener {
        void onItemClick(View v, OrderBean item, int tag);

        void onItemHeaderClick(View v, OrderBean item);
    }
}
