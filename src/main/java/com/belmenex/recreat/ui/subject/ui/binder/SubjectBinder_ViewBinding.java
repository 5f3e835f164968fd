/*
 * Looks up the five views of a service card by id in a source view and assigns them to the
 * matching SubjectBinder fields. Each view must exist and have the declared class. Unbind nulls
 * all five fields and detaches the target.
 */
package com.belmenex.recreat.ui.subject.ui.binder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class SubjectBinder_ViewBinding implements Unbinder {
  private SubjectBinder target;

  public SubjectBinder_ViewBinding(SubjectBinder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is another class, so a
    // layout missing one of these ids fails at bind time.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.cdLayout = Utils.findRequiredViewAsType(source, R.id.cd_layout, "field 'cdLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    SubjectBinder target = this.target;
    // Guards against a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvInfo = null;
    target.tvType = null;
    target.tvUnitPrice = null;
    target.cdLayout = null;
  }
}
