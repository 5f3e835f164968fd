/*
 * Finds the four balance-row views by id in a row's root view and assigns them to BalanceAdapter's
 * fields; unbind reverses this once.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class BalanceAdapter_ViewBinding<T extends BalanceAdapter> implements Unbinder {
  protected T target;

  public BalanceAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view's type differs, and puts the quoted
    // field name in the message.
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_balance_price, "field 'itemPrice'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_balance_time, "field 'itemTime'", TextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_balance_type, "field 'itemType'", TextView.class);
    target.itemHeader =
        Utils.findRequiredViewAsType(source, R.id.item_balance_header, "field 'itemHeader'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws; nulling the fields drops the adapter's hold on the row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemPrice = null;
    target.itemTime = null;
    target.itemType = null;
    target.itemHeader = null;

    this.target = null;
  }
}
