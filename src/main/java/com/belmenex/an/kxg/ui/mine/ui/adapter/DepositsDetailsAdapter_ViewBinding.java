/*
 * Looks up the four withdrawal-row views by id in a row's root view and assigns them to
 * DepositsDetailsAdapter's fields; unbind clears them once.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class DepositsDetailsAdapter_ViewBinding<T extends DepositsDetailsAdapter> implements Unbinder {
  protected T target;

  public DepositsDetailsAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view is not a TextView, and names
    // the field.
    target.itemDepositsAmount = Utils.findRequiredViewAsType(source, R.id.item_deposits_amount, "field 'itemDepositsAmount'", TextView.class);
    target.itemDepositsState = Utils.findRequiredViewAsType(source, R.id.item_deposits_state, "field 'itemDepositsState'", TextView.class);
    target.itemDepositsTime = Utils.findRequiredViewAsType(source, R.id.item_deposits_time, "field 'itemDepositsTime'", TextView.class);
    target.itemDepositsEndTime =
        Utils.findRequiredViewAsType(source, R.id.item_deposits_end_time, "field 'itemDepositsEndTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws; nulling the fields makes the adapter stop referencing this row's
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemDepositsAmount = null;
    target.itemDepositsState = null;
    target.itemDepositsTime = null;
    target.itemDepositsEndTime = null;

    this.target = null;
  }
}
