/*
 * Connects RegisterCodeActivity's annotated fields to views in the inflated layout and routes
 * clicks on the resend label and the register button to its onViewClicked. unbind undoes this: it
 * nulls the fields, removes both click listeners and throws if it is called a second time.
 */
package com.belmenex.recreat.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

public class RegisterCodeActivity_ViewBinding implements Unbinder {
  private RegisterCodeActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these views.
   */
  private View sendCodeView;
  private View registerView;

  public RegisterCodeActivity_ViewBinding(RegisterCodeActivity target, View source) {
    this.target = target;

    target.mCodeNumber = Utils.findRequiredViewAsType(source, R.id.register_code_number, "field 'mCodeNumber'", CusDeleteEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register_code_send, "field 'mCodeSend' and method 'onViewClicked'");
    target.mCodeSend = Utils.castView(view, R.id.register_code_send, "field 'mCodeSend'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.showPhone = Utils.findRequiredViewAsType(source, R.id.register_show_phone, "field 'showPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterCodeActivity target = this.target;
    // A second call fails here at once instead of running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the reference lets the activity be collected even if this binder is kept.
    this.target = null;

    target.mCodeNumber = null;
    target.mCodeSend = null;
    target.mRegister = null;
    target.showPhone = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
