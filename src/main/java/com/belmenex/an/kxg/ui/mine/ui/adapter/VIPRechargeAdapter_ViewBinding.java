/*
 * Assigns VIPRechargeAdapter's three text views from a source view, failing on a missing or
 * mistyped view. unbind clears the fields and the target, and can succeed only once.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class VIPRechargeAdapter_ViewBinding<T extends VIPRechargeAdapter> implements Unbinder {
  protected T target;

  public VIPRechargeAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.vipTitle = Utils.findRequiredViewAsType(source, R.id.vip_title, "field 'vipTitle'", TextView.class);
    target.vipDesc = Utils.findRequiredViewAsType(source, R.id.vip_desc, "field 'vipDesc'", TextView.class);
    target.vipBuy = Utils.findRequiredViewAsType(source, R.id.vip_buy, "field 'vipBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipTitle = null;
    target.vipDesc = null;
    target.vipBuy = null;

    this.target = null;
  }
}
