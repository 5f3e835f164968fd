/*
 * Assigns OrderAdapter's seven row view fields from a source view and clears them again. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails with an error naming the quoted
 * field if the id is missing or the view is not the requested type. unbind nulls every field and
 * the stored target, so the bindings can be cleared only once.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class OrderAdapter_ViewBinding<T extends OrderAdapter> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings that are already cleared.
   */
  protected T target;

  public OrderAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.itemHeader = Utils.findRequiredViewAsType(source, R.id.item_order_header, "field 'itemHeader'", ImageView.class);
    target.itemNick = Utils.findRequiredViewAsType(source, R.id.item_order_nick, "field 'itemNick'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_order_price, "field 'itemPrice'", TextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_order_type, "field 'itemType'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_order_time, "field 'itemTime'", TextView.class);
    target.itemComplete = Utils.findRequiredViewAsType(source, R.id.item_order_complete, "field 'itemComplete'", TextView.class);
    target.itemTip = Utils.findRequiredViewAsType(source, R.id.item_order_tip, "field 'itemTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently nulling fields on an adapter that may have
    // been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemHeader = null;
    target.itemNick = null;
    target.itemPrice = null;
    target.itemType = null;
    target.itemTime = null;
    target.itemComplete = null;
    target.itemTip = null;

    this.target = null;
  }
}
