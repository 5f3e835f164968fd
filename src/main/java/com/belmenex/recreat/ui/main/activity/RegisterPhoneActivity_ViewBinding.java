/*
 * Binds RegisterPhoneActivity's phone, password and next views from the layout and forwards clicks
 * on next to its no-argument onViewClicked. unbind clears these fields and the listener, and
 * throws if it is called twice.
 */
package com.belmenex.recreat.ui.main.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusPhoneEditText;
import com.belmenex.recreat.widget.CusPwdEditText;

public class RegisterPhoneActivity_ViewBinding implements Unbinder {
  private RegisterPhoneActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View nextView;

  public RegisterPhoneActivity_ViewBinding(RegisterPhoneActivity target, View source) {
    this.target = target;

    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.register_phone_number, "field 'mPhoneNumber'", CusPhoneEditText.class);
    target.mPhonePass = Utils.findRequiredViewAsType(source, R.id.register_phone_pass, "field 'mPhonePass'", CusPwdEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register_phone_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.register_phone_next, "field 'mNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterPhoneActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mPhoneNumber = null;
    target.mPhonePass = null;
    target.mNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
