/*
 * Shows a list of users in swipeable rows, each with an avatar, a nickname and a delete button
 * revealed by swiping. Tapping the row content and tapping delete both go to one
 * OnCancelClickListener. The listener receives the position and user bean captured at bind time.
 * BlackAdapter_ViewBinding fills the view fields from each row, and covert writes through them.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.base.baseadapter.BaseViewHolder;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

public class BlackAdapter extends BaseRecycAdapter<UserInfoBean> {

  @BindView(R.id.btnDelete) Button btnDelete;
  @BindView(R.id.swipe_layout) SwipeMenuLayout swipeLayout;
  @BindView(R.id.item_black_avatar) ImageView itemBlackAvatar;
  @BindView(R.id.item_black_name) TextView itemBlackName;
  @BindView(R.id.item_black_content) LinearLayout itemBlackContent;

  /**
   * The field is public, so callers may also assign it directly. It is read at tap time, so
   * setting it after binding still takes effect.
   */
  public OnCancelClickListener listener;

  public BlackAdapter(List<UserInfoBean> list, Context context) {
    super(list, context);
  }

  @Override protected int getContentView(int viewType) {
    return R.layout.item_black;
  }

  @Override
  protected void covert(BaseViewHolder vh, List<UserInfoBean> list, final UserInfoBean data, final int position) {

    GildeUtil.onHeaderImage(itemBlackAvatar,data.getUrl());
    itemBlackContent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemClick(view, position, data);
        }
      }
    });

    itemBlackName.setText(data.getNickname());
    // The swipe menu starts closing before the listener runs, even when no listener is set.
    btnDelete.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        swipeLayout.smoothClose();

        if (listener != null) {
          listener.onCancelClick(v, position, data);
        }
      }
    });
  }


  public void setOnCancelClickListener(OnCancelClickListener listener) {

    this.listener = listener;
  }

  /**
   * Both callbacks get the position and bean that were current when the row was last converted.
   */
  public interface OnCancelClickListener {
    void onCancelClick(View v, int position, UserInfoBean userInfoBean);

    void onItemClick(View v, int position, UserInfoBean userInfoBean);
  }
}
