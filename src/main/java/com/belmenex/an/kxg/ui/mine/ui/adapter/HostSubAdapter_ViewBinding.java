/*
 * Finds HostSubAdapter's type text, price text and corner label by id in a row's root view, and
 * clears those fields on unbind.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

import zzr.com.common.widget.CornerLabelView;

public class HostSubAdapter_ViewBinding<T extends HostSubAdapter> implements Unbinder {
  protected T target;

  public HostSubAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or mismatched type makes the lookup throw, with the field name quoted.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);

    target.cornerLabel =
        Utils.findRequiredViewAsType(source, R.id.corner_label, "field 'cornerLabel'", CornerLabelView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvUnitPrice = null;
    target.cornerLabel = null;

    this.target = null;
  }
}
