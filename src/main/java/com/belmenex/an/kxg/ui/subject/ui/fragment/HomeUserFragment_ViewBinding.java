/*
 * Assigns HomeUserFragment's recycler field from the inflated view by id and clears it again in
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.belmenex.an.kxg.ui.subject.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;

public class HomeUserFragment_ViewBinding<T extends HomeUserFragment> implements Unbinder {
  protected T target;

  public HomeUserFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.home_user_recycler, "field 'mRecycler'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;

    this.target = null;
  }
}
