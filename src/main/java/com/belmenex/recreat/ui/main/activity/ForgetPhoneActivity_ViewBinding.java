/*
 * Connects `ForgetPhoneActivity`'s annotated fields to the views in `source`. The next and more
 * views both send their clicks to the activity's single `onViewClicked` through debouncing
 * listeners. `unbind` undoes all of this, and it may be called only once.
 */
package com.belmenex.recreat.ui.main.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusPhoneEditText;

public class ForgetPhoneActivity_ViewBinding implements Unbinder {
  private ForgetPhoneActivity target;

  private View nextView;

  private View moreView;

  public ForgetPhoneActivity_ViewBinding(final ForgetPhoneActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails with the quoted description when the id is absent or the view
    // has the wrong type, so a layout change shows up at bind time.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.forget_phone_number, "field 'mNumber'", CusPhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_phone_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.forget_phone_next, "field 'mNext'", Button.class);
    // The raw view is kept so that `unbind` can remove its listener after the activity's fields
    // are cleared.
    nextView = view;
    // Both listeners pass the clicked view itself, so `onViewClicked` tells the two buttons apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_more, "field 'mMore' and method 'onViewClicked'");
    target.mMore = Utils.castView(view, R.id.forget_more, "field 'mMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPhoneActivity target = this.target;
    // A second call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;
    target.mNext = null;
    target.mMore = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.appbarLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    nextView.setOnClickListener(null);
    nextView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
