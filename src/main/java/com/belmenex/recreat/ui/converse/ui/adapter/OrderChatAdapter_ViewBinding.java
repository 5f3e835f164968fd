/*
 * Looks up OrderChatAdapter's four row views by id under a source view and stores them on the
 * adapter. unbind clears the same four fields and drops the adapter reference.
 */
package com.belmenex.recreat.ui.converse.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class OrderChatAdapter_ViewBinding implements Unbinder {
  private OrderChatAdapter target;

  public OrderChatAdapter_ViewBinding(OrderChatAdapter target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or is found with a different view type.
    target.itemChatHeader = Utils.findRequiredViewAsType(source, R.id.item_order_chat_header, "field 'itemChatHeader'", ImageView.class);
    target.itemChatType = Utils.findRequiredViewAsType(source, R.id.item_order_chat_type, "field 'itemChatType'", TextView.class);
    target.itemPleaseOrder = Utils.findRequiredViewAsType(source, R.id.item_order_chat_please_order, "field 'itemPleaseOrder'", TextView.class);
    target.itemChatPrice = Utils.findRequiredViewAsType(source, R.id.item_order_chat_price, "field 'itemChatPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderChatAdapter target = this.target;
    // After a first unbind, target is null, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemChatHeader = null;
    target.itemChatType = null;
    target.itemPleaseOrder = null;
    target.itemChatPrice = null;
  }
}
