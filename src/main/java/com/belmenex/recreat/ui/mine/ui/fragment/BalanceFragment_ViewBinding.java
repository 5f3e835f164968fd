/*
 * Binds the balance fragment's list view and empty-text view by ID when its view is created.
 * unbind clears both fields and the target, so a second unbind throws.
 */
package com.belmenex.recreat.ui.mine.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class BalanceFragment_ViewBinding implements Unbinder {
  private BalanceFragment target;

  public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the layout lacks the ID or the
    // view has another type.
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.balance_fragment_rec_view, "field 'mRecView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
    target.tvEmpty = null;
  }
}
