/*
 * Butter Knife binding for RankListFragment: the constructor finds the required XRecyclerView
 * rank_recycler and TextView tv_empty and assigns them to mRecycler and tvEmpty, and unbind sets
 * both to null and clears the target reference, throwing if called twice.
 */
package com.belmenex.an.kxg.ui.contacts.ui.rank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;

public class RankListFragment_ViewBinding<T extends RankListFragment> implements Unbinder {
  protected T target;

  public RankListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rank_recycler, "field 'mRecycler'", XRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
