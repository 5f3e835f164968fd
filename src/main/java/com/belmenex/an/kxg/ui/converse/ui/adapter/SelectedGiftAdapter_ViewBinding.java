/*
 * Binds the picture, price, name and layout views of a SelectedGiftAdapter row by id into the
 * adapter's fields, and releases them on unbind.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class SelectedGiftAdapter_ViewBinding<T extends SelectedGiftAdapter> implements Unbinder {
  protected T target;

  public SelectedGiftAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails, quoting the field name, if the id is absent under source or the
    // view has another type.
    target.itemGiftPic = Utils.findRequiredViewAsType(source, R.id.item_gift_pic, "field 'itemGiftPic'", ImageView.class);
    target.itemGiftUnitPrice = Utils.findRequiredViewAsType(source, R.id.item_gift_unit_price, "field 'itemGiftUnitPrice'", TextView.class);
    target.itemGiftName = Utils.findRequiredViewAsType(source, R.id.item_gift_name, "field 'itemGiftName'", TextView.class);
    // itemLayout comes from gift_item_layout, the view whose background covert switches to show
    // selection.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.gift_item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemGiftPic = null;
    target.itemGiftUnitPrice = null;
    target.itemGiftName = null;
    target.itemLayout = null;

    this.target = null;
  }
}
