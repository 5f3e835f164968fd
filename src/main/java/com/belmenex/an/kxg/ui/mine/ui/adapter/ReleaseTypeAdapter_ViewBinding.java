/*
 * Copies the item_release_type_name TextView from an inflated row into the adapter's itemTypeName
 * field, and nulls that field again on unbind. The target reference is cleared first, so a second
 * unbind throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class ReleaseTypeAdapter_ViewBinding implements Unbinder {
  private ReleaseTypeAdapter target;

  public ReleaseTypeAdapter_ViewBinding(ReleaseTypeAdapter target, View source) {
    this.target = target;

    target.itemTypeName = Utils.findRequiredViewAsType(source, R.id.item_release_type_name, "field 'itemTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseTypeAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTypeName = null;
  }
}
