/*
 * Looks up the records screen's list and empty-text views by id and stores them in the activity's
 * fields. unbind clears both fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class DepositsDetailsActivity_ViewBinding<T extends DepositsDetailsActivity> implements Unbinder {
  protected T target;

  public DepositsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.deposits_recy, "field 'mRecy'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecy = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
