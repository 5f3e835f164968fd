package com.belmenex.recreat.ui.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

/**
 * Binds the price, call and name TextViews of a RechargeAdapter row into the adapter's fields and
 * nulls them on unbind. A missing id or wrong view class makes findRequiredViewAsType throw,
 * naming the field.
 */
public class RechargeAdapter_ViewBinding implements Unbinder {
  private RechargeAdapter target;

  public RechargeAdapter_ViewBinding(RechargeAdapter target, View source) {
    this.target = target;

    target.mPrice = Utils.findRequiredViewAsType(source, R.id.recharge_price, "field 'mPrice'", TextView.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.recharge_call, "field 'mCall'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'mName'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw IllegalStateException.
    this.target = null;

    target.mPrice = null;
    target.mCall = null;
    target.mName = null;
  }
}
