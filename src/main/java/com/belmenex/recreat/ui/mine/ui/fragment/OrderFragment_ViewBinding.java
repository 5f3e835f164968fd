/*
 * Copies three views found in a source view into an OrderFragment's list, refresh-layout and
 * empty-text fields, then clears them again on unbind. The constructor does every lookup; unbind
 * must follow it once, because a missing id or a second unbind throws.
 */
package com.belmenex.recreat.ui.mine.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.order_fragment_recycler, "field 'mRecy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // After the first unbind the target is null, so this guard rejects a repeated call rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mRecy = null;
    target.refreshLayout = null;
    target.tvEmpty = null;
  }
}
