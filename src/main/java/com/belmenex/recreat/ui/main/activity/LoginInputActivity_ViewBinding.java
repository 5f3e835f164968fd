/*
 * Butter Knife binding for LoginInputActivity. The constructor finds seven views by id and assigns
 * them into the activity's fields, throwing if one is missing or of the wrong type. The login
 * button and the "more" text also get click listeners that forward to onViewClicked, and both
 * views are kept in fields so unbind can detach those listeners. unbind clears every field and
 * throws if called a second time.
 */
package com.belmenex.recreat.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.widget.CusPwdEditText;
import com.belmenex.recreat.widget.CusSwitchEditText;

public class LoginInputActivity_ViewBinding implements Unbinder {
  private LoginInputActivity target;

  private View loginView;

  private View moreView;

  public LoginInputActivity_ViewBinding(final LoginInputActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mPhone'", CusSwitchEditText.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.input_recy, "field 'mRecy'", RecyclerView.class);
    target.mSwitchLayout = Utils.findRequiredViewAsType(source, R.id.input_switch_layout, "field 'mSwitchLayout'", LinearLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.input_phone_password, "field 'mPassword'", CusPwdEditText.class);
    view = Utils.findRequiredView(source, R.id.input_login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.input_login, "field 'mLogin'", Button.class);
    loginView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread's next pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPwdLayout = Utils.findRequiredViewAsType(source, R.id.input_pwd_layout, "field 'mPwdLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.input_login_more, "field 'inputMore' and method 'onViewClicked'");
    target.inputMore = Utils.castView(view, R.id.input_login_more, "field 'inputMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mRecy = null;
    target.mSwitchLayout = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mPwdLayout = null;
    target.inputMore = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to target.
    loginView.setOnClickListener(null);
    loginView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
