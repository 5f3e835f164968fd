package com.belmenex.recreat.ui.mine.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

/**
 * Binds the four UserSubAdapter row views (service picture, type text, o2o text and unit text)
 * into the adapter's fields and nulls them on unbind. Utils.findRequiredViewAsType throws, naming
 * the field, when an id is absent from source or the view has another class.
 */
public class UserSubAdapter_ViewBinding implements Unbinder {
  private UserSubAdapter target;

  /**
   * source must hold all four ids. Binding stops at the first one that is missing.
   */
  public UserSubAdapter_ViewBinding(UserSubAdapter target, View source) {
    this.target = target;

    target.userSubPic = Utils.findRequiredViewAsType(source, R.id.user_sub_pic, "field 'userSubPic'", ImageView.class);
    target.userSubPicType = Utils.findRequiredViewAsType(source, R.id.user_sub_pic_type, "field 'userSubPicType'", TextView.class);
    target.userDetailsO2o = Utils.findRequiredViewAsType(source, R.id.user_details_o2o, "field 'userDetailsO2o'", TextView.class);
    target.userDetailsUnit = Utils.findRequiredViewAsType(source, R.id.user_details_unit, "field 'userDetailsUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSubAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind is caught by the null check above
    // and throws.
    this.target = null;

    target.userSubPic = null;
    target.userSubPicType = null;
    target.userDetailsO2o = null;
    target.userDetailsUnit = null;
  }
}
