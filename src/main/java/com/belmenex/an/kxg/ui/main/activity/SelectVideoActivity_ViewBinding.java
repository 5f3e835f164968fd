/*
 * Binds SelectVideoActivity's mRecycler field to the select_video_recycler view and fails if that
 * view is missing or is not a RecyclerView. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class SelectVideoActivity_ViewBinding<T extends SelectVideoActivity> implements Unbinder {
  protected T target;

  public SelectVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.select_video_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;

    this.target = null;
  }
}
