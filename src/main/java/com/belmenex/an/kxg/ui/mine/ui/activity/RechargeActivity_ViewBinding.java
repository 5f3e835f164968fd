/*
 * Binds RechargeActivity's RecyclerView field to album_rec_view and throws if that view is missing
 * or is not a RecyclerView. unbind clears the field and the target, and a second call throws.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecView = Utils.findRequiredViewAsType(source, R.id.album_rec_view, "field 'mRecView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecView = null;

    this.target = null;
  }
}
