/*
 * Binds the three row views of MassMsgAdapter by id into that adapter's fields, and clears them
 * again on unbind.
 */
package com.belmenex.an.kxg.ui.converse.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class MassMsgAdapter_ViewBinding<T extends MassMsgAdapter> implements Unbinder {
  protected T target;

  public MassMsgAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id, casts it to the given type and fails, quoting the
    // field name, if the view is missing.
    target.itemMassCheck = Utils.findRequiredViewAsType(source, R.id.item_mass_check, "field 'itemMassCheck'", ImageView.class);
    target.itemMassAvatar = Utils.findRequiredViewAsType(source, R.id.item_mass_avatar, "field 'itemMassAvatar'", ImageView.class);
    target.itemMassName = Utils.findRequiredViewAsType(source, R.id.item_mass_name, "field 'itemMassName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemMassCheck = null;
    target.itemMassAvatar = null;
    target.itemMassName = null;

    this.target = null;
  }
}
