/*
 * Assigns HomeServiceFragment's recycler field from the inflated view by id and clears it again in
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.belmenex.an.kxg.ui.subject.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;

public class HomeServiceFragment_ViewBinding<T extends HomeServiceFragment> implements Unbinder {
  protected T target;

  public HomeServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.home_rec, "field 'mRecy'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecy = null;

    this.target = null;
  }
}
