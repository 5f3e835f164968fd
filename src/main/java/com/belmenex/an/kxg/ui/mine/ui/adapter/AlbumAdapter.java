/*
 * Binds album photos into a recycler list: each row loads the photo URL, may show a corner label
 * with the review state, and shows a delete icon when the item allows it. AlbumAdapter_ViewBinding
 * fills the view fields from a row's root view, and covert writes through those fields, so they
 * must refer to the row being converted. Delete taps go to the listener set through
 * setOnDelCallListener, if there is one.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

import zzr.com.common.widget.CornerLabelView;

/**
 * 相册
 *
 */

public class AlbumAdapter extends BaseRecycAdapter<AlbumBean> {

  @BindView(R.id.item_album_photo) ImageView itemPhoto;
  @BindView(R.id.item_album_delete) ImageView itemDelete;
  @BindView(R.id.corner_label) CornerLabelView cornerLabel;
  private OnDelCallListener onDelCallListener;
  /**
   * Base size shared by the label height, text height and both paddings; the paddings use integer
   * division, so 10/3 gives 3.
   */
  private int mText1Height = 10;
  private boolean isLabelVisi;

  /**
   * isLabelVisi is fixed for the adapter's lifetime and decides whether every row shows the corner
   * label.
   */
  public AlbumAdapter(List<AlbumBean> list, Context context,boolean isLabelVisi) {
    super(list, context);
    this.isLabelVisi = isLabelVisi;
  }

  @Override protected int getContentView(int viewType) {
    return R.layout.item_album_list;
  }

  @Override
  protected void covert(BaseViewHolder baseViewHolder, List<AlbumBean> list, AlbumBean albumBean, final int position) {
    GildeUtil.onPreViewImage(itemPhoto, albumBean.getUrl());


    if(isLabelVisi){
      cornerLabel.setVisibility(View.VISIBLE);
    }else {
      cornerLabel.setVisibility(View.GONE);
    }

    cornerLabel.setLabelHeight(mText1Height);
    cornerLabel.setLabelSize(16f);
    cornerLabel.setTextHeight(mText1Height);
    cornerLabel.setTextPadding(mText1Height/3);
    cornerLabel.setLabelPadding(mText1Height/3);

    // Status 6 shows the approved text in main_color; every other value shows the in-review text
    // in red.
    if (albumBean.getStatus() == 6) {
      cornerLabel.setLabelText("审核成功");
      cornerLabel.setLabelColor(R.color.main_color);
    } else {
      cornerLabel.setLabelText("正在审核");
      cornerLabel.setLabelColor(R.color.red);
    }

    if (albumBean.isDel()) {
      itemDelete.setVisibility(View.VISIBLE);
    } else {
      itemDelete.setVisibility(View.GONE);
    }

    // Each bind installs a new click listener that replaces the old one. It reports the position
    // captured at bind time, and taps are ignored while no listener is set.
    itemDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (onDelCallListener != null) {
          onDelCallListener.onItemClick(view, position);
        }
      }
    });
  }

  public void setOnDelCallListener(OnDelCallListener onDelCallListener) {
    this.onDelCallListener = onDelCallListener;
  }

  public interface OnDelCallListener {
    void onItemClick(View view, int position);
  }
}
