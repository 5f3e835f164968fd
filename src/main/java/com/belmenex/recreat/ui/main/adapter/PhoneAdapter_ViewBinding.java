/*
 * Connects PhoneAdapter's two row fields to their views. The constructor finds the text and the
 * delete icon in the given source and assigns them to the target. unbind nulls both fields and the
 * target, and throws if it is called a second time.
 */
package com.belmenex.recreat.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class PhoneAdapter_ViewBinding implements Unbinder {
  private PhoneAdapter target;

  public PhoneAdapter_ViewBinding(PhoneAdapter target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has another view type.
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone_text, "field 'itemPhone'", TextView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_phone_delete, "field 'itemDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPhone = null;
    target.itemDelete = null;
  }
}
