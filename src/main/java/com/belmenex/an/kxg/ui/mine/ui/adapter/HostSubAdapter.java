/*
 * Lists service items: each row shows the title, a price string, and a corner label carrying the
 * item's comments, coloured by status. The price string is built from the diamond quantity, the
 * amount unit, the charge unit and the unit. HostSubAdapter_ViewBinding assigns the views from
 * item_host_sub_list to fields that covert writes through.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.util.AmountUtil;

import java.util.List;

import zzr.com.common.widget.CornerLabelView;

/**
 * 主播副项
 *
 */

public class HostSubAdapter extends BaseRecycAdapter<ServiceBean> {

  @BindView(R.id.tv_type) TextView tvType;
  @BindView(R.id.tv_unit_price) TextView tvUnitPrice;
  @BindView(R.id.corner_label) CornerLabelView cornerLabel;
  /**
   * Base size for the label height, text height and paddings; the paddings use integer division,
   * so 9/3 gives 3.
   */
  private int mText1Height = 9;

  public HostSubAdapter(List<ServiceBean> list, Context context) {
    super(list, context);
  }

  @Override protected int getContentView(int viewType) {
    return R.layout.item_host_sub_list;
  }

  @Override
  protected void covert(BaseViewHolder baseViewHolder, List<ServiceBean> list, ServiceBean serviceBean, int i) {
    tvType.setText(serviceBean.getTitle());
    String str = AmountUtil.getCharge(serviceBean.getCharge_unit());
    // The price reads amount, amount unit, a slash, the getCharge text, then the unit; amount text
    // A, unit U, charge C and unit N give "AU/CN".
    String price = AmountUtil.getAmount(serviceBean.getDiamond_qty()) + AmountUtil.getAmountUnit()+"/"+str+serviceBean.getUnit();
    tvUnitPrice.setText(price);

    cornerLabel.setLabelHeight(mText1Height);
    cornerLabel.setLabelSize(16f);
    cornerLabel.setTextHeight(mText1Height);
    cornerLabel.setTextPadding(mText1Height/3);
    cornerLabel.setLabelPadding(mText1Height/3);

    cornerLabel.setLabelText(serviceBean.getComments());
    // Status 6 uses label_green and every other status label_red; the label text is always the
    // comments field.
    if (serviceBean.getStatus() == 6) {
      cornerLabel.setLabelColor(R.color.label_green);
    } else {
      cornerLabel.setLabelColor(R.color.label_red);
    }
  }
}
