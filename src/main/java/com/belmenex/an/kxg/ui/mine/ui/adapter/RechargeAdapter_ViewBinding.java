/*
 * Assigns RechargeAdapter's four text views from a source view by id, failing on a missing or
 * mistyped view. unbind clears them and the target, and works only once.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class RechargeAdapter_ViewBinding<T extends RechargeAdapter> implements Unbinder {
  protected T target;

  public RechargeAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.mPrice = Utils.findRequiredViewAsType(source, R.id.recharge_price, "field 'mPrice'", TextView.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.recharge_call, "field 'mCall'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'mName'", TextView.class);
    target.mRatio = Utils.findRequiredViewAsType(source, R.id.recharge_ratio, "field 'mRatio'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPrice = null;
    target.mCall = null;
    target.mName = null;
    target.mRatio = null;

    this.target = null;
  }
}
