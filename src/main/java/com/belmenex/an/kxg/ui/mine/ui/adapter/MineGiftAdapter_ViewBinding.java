/*
 * Finds the four gift-row views by id in a row's root view, including the row's LinearLayout, and
 * stores them in MineGiftAdapter's fields; unbind clears them.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MineGiftAdapter_ViewBinding<T extends MineGiftAdapter> implements Unbinder {
  protected T target;

  public MineGiftAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or the view has a different
    // type.
    target.itemGiftPic = Utils.findRequiredViewAsType(source, R.id.item_gift_pic, "field 'itemGiftPic'", ImageView.class);
    target.itemGiftUnitPrice = Utils.findRequiredViewAsType(source, R.id.item_gift_unit_price, "field 'itemGiftUnitPrice'", TextView.class);
    target.itemGiftName = Utils.findRequiredViewAsType(source, R.id.item_gift_name, "field 'itemGiftName'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.gift_item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws; afterwards the adapter holds none of the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemGiftPic = null;
    target.itemGiftUnitPrice = null;
    target.itemGiftName = null;
    target.itemLayout = null;

    this.target = null;
  }
}
