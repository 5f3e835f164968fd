/*
 * Resolves SelectedGiftAdapter's four row views by id under a source view and assigns them to the
 * adapter. unbind reverses this by nulling target and the four fields.
 */
package com.belmenex.recreat.ui.converse.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class SelectedGiftAdapter_ViewBinding implements Unbinder {
  private SelectedGiftAdapter target;

  public SelectedGiftAdapter_ViewBinding(SelectedGiftAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view is not of
    // the given class, for example a gift_item_layout that is not a LinearLayout.
    target.itemGiftPic = Utils.findRequiredViewAsType(source, R.id.item_gift_pic, "field 'itemGiftPic'", ImageView.class);
    target.itemGiftUnitPrice = Utils.findRequiredViewAsType(source, R.id.item_gift_unit_price, "field 'itemGiftUnitPrice'", TextView.class);
    target.itemGiftName = Utils.findRequiredViewAsType(source, R.id.item_gift_name, "field 'itemGiftName'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.gift_item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectedGiftAdapter target = this.target;
    // unbind succeeds once; after it, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGiftPic = null;
    target.itemGiftUnitPrice = null;
    target.itemGiftName = null;
    target.itemLayout = null;
  }
}
