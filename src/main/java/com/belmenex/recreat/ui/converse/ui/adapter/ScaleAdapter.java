/*
 * Draws one progress row per OrderBean: header image, nickname, title, a three-step progress
 * marker and an optional action button. covert fills the bound fields and hands off to
 * onProcValue. onProcValue first resets steps 2 and 3, then picks the highlighted steps and the
 * button from the order's proc_value and from whether user_id is the buyer. Clicks go to the
 * OnCallListener set through setOnCallListener, which is checked for null at click time.
 */
package com.belmenex.recreat.ui.converse.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.recreat.util.Cusnotification;
import com.belmenex.recreat.util.PictureGilde;
import com.belmenex.recreat.widget.CircularSpotView;

import java.util.List;

import zzr.com.common.adapter.CommonAdapter;
import zzr.com.common.adapter.CommonViewHolder;

public class ScaleAdapter extends CommonAdapter<OrderBean> {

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
     * Id of the viewing user, fixed at construction; onProcValue compares it with each order's
     * getUser_id_buy to decide which side sees the action button.
     */
    private int user_id;

    /**
     * onItemClick receives the row position in its order_State parameter and a type: 0 from the
     * Code_5011 button, 1 from the Code_5012 button. onItemHeaderClick receives the tapped order.
     */
    public interface OnCallListener {
        void onItemClick(View view, int order_State, int type);

        void onItemHeaderClick(View view, OrderBean data);
    }

    private OnCallListener onCallListener;

    public ScaleAdapter(List<OrderBean> datas, Context mContext, int user_id) {
        super(datas, mContext);
        this.user_id = user_id;
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.item_scale_layout;
    }

    @Override
    protected void covert(CommonViewHolder holder, List<OrderBean> data, final OrderBean data2, final int position) {
        PictureGilde.onHeaderImage(itemScaleHeader, data2.getUser().getUrl());
        itemScaleNickname.setText(data2.getUser().getNickname());
        itemScaleType.setText(data2.getTitle());
        onProcValue(data2, position);
    }

    /**
     * Step 1 is not reset here, because every branch below calls setIv1, so it always ends
     * highlighted.
     */
    private void onProcValue(final OrderBean data2, final int position) {
        // Steps 2 and 3 go back to the grey of a step not done, so a reused row shows only this
        // order's steps.
        itemScaleIv2.setBackgroundResource(0);
        itemScaleCs2.setColor("#8A9599");
        itemScaleTv2.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
        itemScaleIv3.setBackgroundResource(0);
        itemScaleCs3.setColor("#8A9599");
        itemScaleTv3.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
        // Code_5011 highlights only step 1, and only a viewer who is not the buyer sees the
        // button. For example, user_id 7 and buyer 9 show the button, and a tap reports type 0;
        // buyer 7 hides it.
        if (data2.getProc_value() == Cusnotification.Cuscode.Code_5011) {
            if (data2.getUser_id_buy() == user_id) {
                itemOrder.setVisibility(View.GONE);
            } else {
                itemOrder.setVisibility(View.VISIBLE);
                itemOrder.setText("确认服务");
                // Each bind replaces the previous handler, so the captured position matches the
                // latest binding of this view.
                itemOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCallListener != null) {
                            onCallListener.onItemClick(v, position, 0);
                        }
                    }
                });
            }
            setIv1();
        } else if (data2.getProc_value() == Cusnotification.Cuscode.Code_5012) {
            if (data2.getUser_id_buy() == user_id) {
                itemOrder.setVisibility(View.VISIBLE);
                itemOrder.setText("确认付款");
                itemOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCallListener != null) {
                            onCallListener.onItemClick(v, position, 1);
                        }
                    }
                });
            } else {
                itemOrder.setVisibility(View.GONE);
            }
            setIv1();
            setIv2();
        } else {
            // Any other value highlights all three steps. itemOrder is hidden in this branch.
            itemOrder.setVisibility(View.GONE);
            setIv1();
            setIv2();
            setIv3();
        }

        // The handler captures data2, so a tap reports the order shown at bind time, not one
        // looked up by position at click time.
        itemScaleHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallListener != null) {
                    onCallListener.onItemHeaderClick(v, data2);
                }
            }
        });

    }

    /**
     * Sets a step to blue as done; onProcValue resets steps 2 and 3 before setting.
     */
    public void setIv1() {
        itemScaleIv1.setBackgroundResource(R.color.blue);
        itemScaleCs1.setColor("#4674e7");
        itemScaleTv1.setTextColor(mContext.getResources().getColor(R.color.blue));
    }

    /**
     * Does for step 2 what setIv1 does for step 1; it is called for Code_5012 and for any value
     * other than Code_5011.
     */
    public void setIv2() {
        itemScaleIv2.setBackgroundResource(R.color.blue);
        itemScaleCs2.setColor("#4674e7");
        itemScaleTv2.setTextColor(mContext.getResources().getColor(R.color.blue));
    }

    /**
     * Step 3 is highlighted only in the fallback branch, for a proc_value that matches neither
     * code.
     */
    public void setIv3() {
        itemScaleIv3.setBackgroundResource(R.color.blue);
        itemScaleCs3.setColor("#4674e7");
        itemScaleTv3.setTextColor(mContext.getResources().getColor(R.color.blue));
    }


    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }
}
