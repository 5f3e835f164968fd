/*
 * Connects ForgetActivity's fields and clicks to the views in its layout. The constructor looks up
 * each view by id, failing if one is missing or of the wrong type. Clicks on the resend link and
 * the reset button go to onViewClicked through debouncing listeners. unbind() later clears the
 * fields and the listeners, and may run only once.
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
import com.belmenex.recreat.widget.CusPwdEditText;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * Kept only so unbind() can remove their click listeners.
   */
  private View codeSendClickView;
  private View forgetClickView;


  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;


    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.forget_code_number, "field 'mEditCode'", CusDeleteEditText.class);
    View codeSendView = Utils.findRequiredView(source, R.id.forget_code_send, "field 'mCodeSend' and method 'onViewClicked'");
    target.mCodeSend = Utils.castView(codeSendView, R.id.forget_code_send, "field 'mCodeSend'", TextView.class);
    codeSendClickView = codeSendView;
    // The debouncing listener ignores clicks that follow too closely on one another, so a double
    // tap does not send two requests.
    codeSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.mPhonePass = Utils.findRequiredViewAsType(source, R.id.forget_phone_pass, "field 'mPhonePass'", CusPwdEditText.class);
    View forgetView = Utils.findRequiredView(source, R.id.forget_pwd, "field 'mForget' and method 'onViewClicked'");
    target.mForget = Utils.castView(forgetView, R.id.forget_pwd, "field 'mForget'", Button.class);
    forgetClickView = forgetView;
    forgetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    target.showPhone = Utils.findRequiredViewAsType(source, R.id.forget_show_phone, "field 'showPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Once these fields are null, the activity's Handler relies on its null check of mCodeSend.
    target.mEditCode = null;
    target.mCodeSend = null;
    target.mPhonePass = null;
    target.mForget = null;
    target.showPhone = null;

    codeSendClickView.setOnClickListener(null);
    codeSendClickView = null;
    forgetClickView.setOnClickListener(null);
    forgetClickView = null;

  }
}
