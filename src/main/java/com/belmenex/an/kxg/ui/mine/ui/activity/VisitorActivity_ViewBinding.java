/*
 * Butter Knife binding that finds the required recycler view in source and assigns it to the
 * activity's mRecycler; unbind nulls it.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;

public class VisitorActivity_ViewBinding<T extends VisitorActivity> implements Unbinder {
  protected T target;

  public VisitorActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.visitor_recycler, "field 'mRecycler'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;

    this.target = null;
  }
}
