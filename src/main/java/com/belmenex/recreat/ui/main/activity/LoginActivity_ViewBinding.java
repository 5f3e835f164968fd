/*
 * Connects `LoginActivity`'s annotated fields to the views in `source`. The login button and the
 * "more" text both send clicks to `onViewClicked` through debouncing listeners. `unbind` clears
 * the fields and listeners, and it may be called only once.
 */
package com.belmenex.recreat.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.widget.CusPwdEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginButtonView;

  private View loginMoreView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description if the id is missing or the view has
    // the wrong type.
    target.loginHeader = Utils.findRequiredViewAsType(source, R.id.login_head, "field 'loginHeader'", ImageView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'loginPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    // The view is kept separately so that `unbind` can still remove its listener after
    // `target.loginButton` is nulled.
    loginButtonView = view;
    // The clicked view is passed on unchanged, so `onViewClicked` tells the two buttons apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_more, "field 'loginMore' and method 'onViewClicked'");
    target.loginMore = Utils.castView(view, R.id.login_more, "field 'loginMore'", TextView.class);
    loginMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_phone_password, "field 'loginPwd'", CusPwdEditText.class);
    target.loginPassLine = Utils.findRequiredViewAsType(source, R.id.login_pass_line, "field 'loginPassLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling `unbind` twice throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginHeader = null;
    target.loginPhone = null;
    target.loginButton = null;
    target.loginMore = null;
    target.loginPwd = null;
    target.loginPassLine = null;

    // Removing both listeners releases the anonymous classes that hold the activity, so the views
    // no longer keep it reachable.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    loginMoreView.setOnClickListener(null);
    loginMoreView = null;
  }
}
