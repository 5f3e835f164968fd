/*
 * Binds VIPRechargeActivity's single RecyclerView field by id at construction, failing if the
 * layout lacks it, and clears it in unbind, which throws if called a second time.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class VIPRechargeActivity_ViewBinding<T extends VIPRechargeActivity> implements Unbinder {
  protected T target;

  public VIPRechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vipRecycler = Utils.findRequiredViewAsType(source, R.id.vip_recycler, "field 'vipRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipRecycler = null;

    this.target = null;
  }
}
