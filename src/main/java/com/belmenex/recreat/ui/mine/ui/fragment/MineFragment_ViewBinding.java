/*
 * Connects MineFragment's fields to views in its layout and forwards clicks to the fragment's
 * single onViewClicked handler. The constructor finds each view by ID, checks its type and stores
 * it in the fragment. For each clickable view it also keeps the raw view and attaches a debouncing
 * listener. unbind reverses this: it clears the fragment's fields and detaches every listener, and
 * can run only once.
 */
package com.belmenex.recreat.ui.mine.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These fields are kept so that unbind can remove the click listeners. The fragment fields hold
   * the cast types; these hold the plain View.
   */
  private View avatarView;

  private View anchorView;

  private View headerView;

  private View moneyView;

  private View qualificationView;

  private View giftView;

  private View settingView;

  private View rechargeView;

  private View orderView;

  /**
   * target is final because each anonymous listener below calls back into it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the ID, and castView
    // then checks the view's type against the field.
    view = Utils.findRequiredView(source, R.id.mine_iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.mine_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name and ID views are only displayed, so they are bound without a listener.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_tv_anchor, "field 'mTvAnchor' and method 'onViewClicked'");
    target.mTvAnchor = Utils.castView(view, R.id.mine_tv_anchor, "field 'mTvAnchor'", TextView.class);
    anchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.mine_tv_id, "field 'mTvId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_lay_header, "field 'mLayHeader' and method 'onViewClicked'");
    target.mLayHeader = Utils.castView(view, R.id.mine_lay_header, "field 'mLayHeader'", LinearLayout.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_money, "field 'mTvMoney' and method 'onViewClicked'");
    target.mTvMoney = Utils.castView(view, R.id.mine_tv_money, "field 'mTvMoney'", TextView.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The qualification view gets a listener like the others; what a tap does is decided by the
    // fragment's switch.
    view = Utils.findRequiredView(source, R.id.mine_tv_qualification, "field 'mTvQualification' and method 'onViewClicked'");
    target.mTvQualification = Utils.castView(view, R.id.mine_tv_qualification, "field 'mTvQualification'", TextView.class);
    qualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_gift, "field 'mTvGift' and method 'onViewClicked'");
    target.mTvGift = Utils.castView(view, R.id.mine_tv_gift, "field 'mTvGift'", TextView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = Utils.castView(view, R.id.mine_tv_setting, "field 'mTvSetting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_recharge, "field 'mRecharge' and method 'onViewClicked'");
    target.mRecharge = Utils.castView(view, R.id.mine_tv_recharge, "field 'mRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_order, "field 'mTvOrder' and method 'onViewClicked'");
    target.mTvOrder = Utils.castView(view, R.id.mine_tv_order, "field 'mTvOrder'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target and then clears it, so a second call finds null and throws instead of running
   * again.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds its views after they are torn down.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvAnchor = null;
    target.mTvId = null;
    target.mLayHeader = null;
    target.mTvMoney = null;
    target.mTvQualification = null;
    target.mTvGift = null;
    target.mTvSetting = null;
    target.mRecharge = null;
    target.mTvOrder = null;

    // Removing each listener drops the view's reference, through the anonymous listener, to the
    // fragment.
    avatarView.setOnClickListener(null);
    avatarView = null;
    anchorView.setOnClickListener(null);
    anchorView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    qualificationView.setOnClickListener(null);
    qualificationView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
