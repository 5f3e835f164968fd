/*
 * Fills PhoneAdapter's text and delete-icon fields with views found by id under a source view, and
 * clears them on unbind. Each lookup throws if the view is missing or has the wrong type. A second
 * unbind throws IllegalStateException, because the first one nulls target.
 */
package com.belmenex.an.kxg.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class PhoneAdapter_ViewBinding<T extends PhoneAdapter> implements Unbinder {
  protected T target;

  public PhoneAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted name appears only in the error thrown when this lookup fails.
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone_text, "field 'itemPhone'", TextView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_phone_delete, "field 'itemDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemPhone = null;
    target.itemDelete = null;

    this.target = null;
  }
}
