/*
 * Fills the nine @BindView fields of an OrderAdapter from an inflated row view and nulls them all
 * again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws, naming the
 * field, if the id is absent from source or the view is not of the given class.
 */
package com.belmenex.recreat.ui.mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class OrderAdapter_ViewBinding implements Unbinder {
  private OrderAdapter target;

  /**
   * source must contain all nine ids. The first missing one stops binding with an exception, and
   * the fields before it are left assigned.
   */
  public OrderAdapter_ViewBinding(OrderAdapter target, View source) {
    this.target = target;

    target.itemHeader = Utils.findRequiredViewAsType(source, R.id.item_order_header, "field 'itemHeader'", ImageView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_order_nick, "field 'itemNick'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_order_price, "field 'itemPrice'", TextView.class);
    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_order_id, "field 'itemId'", TextView.class);
    target.itemNumber = Utils.findRequiredViewAsType(source, R.id.item_order_number, "field 'itemNumber'", TextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_order_type, "field 'itemType'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_order_time, "field 'itemTime'", TextView.class);
    target.itemComplete = Utils.findRequiredViewAsType(source, R.id.item_order_complete, "field 'itemComplete'", TextView.class);
    target.itemClear = Utils.findRequiredViewAsType(source, R.id.item_order_clear, "field 'itemClear'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the null check and throws
    // rather than running again.
    this.target = null;

    target.itemHeader = null;
    target.itemNick = null;
    target.itemPrice = null;
    target.itemId = null;
    target.itemNumber = null;
    target.itemType = null;
    target.itemTime = null;
    target.itemComplete = null;
    target.itemClear = null;
  }
}
