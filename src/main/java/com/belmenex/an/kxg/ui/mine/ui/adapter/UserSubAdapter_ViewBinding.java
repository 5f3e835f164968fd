/*
 * Assigns UserSubAdapter's three text views by id from a source view, failing if any of them is
 * missing or not a TextView. unbind nulls them and the target, and throws if it is called a second
 * time.
 */
package com.belmenex.an.kxg.ui.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class UserSubAdapter_ViewBinding<T extends UserSubAdapter> implements Unbinder {
  protected T target;

  public UserSubAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.userSubType = Utils.findRequiredViewAsType(source, R.id.user_sub_type, "field 'userSubType'", TextView.class);
    target.userSubUnit = Utils.findRequiredViewAsType(source, R.id.user_sub_unit, "field 'userSubUnit'", TextView.class);
    target.userSubPlace = Utils.findRequiredViewAsType(source, R.id.user_sub_place, "field 'userSubPlace'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guard against a repeated unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userSubType = null;
    target.userSubUnit = null;
    target.userSubPlace = null;

    this.target = null;
  }
}
