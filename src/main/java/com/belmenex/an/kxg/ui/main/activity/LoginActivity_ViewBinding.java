/*
 * Connects LoginActivity's fields to the views inside source. The constructor looks up each id,
 * casts the view to the field's type, and gives the code-send, login and go-register views a
 * ButterKnife debouncing click listener that calls onViewClicked. It keeps those three views so
 * unbind can take their listeners off. unbind clears every field and the target, so it works only
 * once.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusDeleteEditText;
import com.belmenex.an.kxg.widget.CusPhoneEditText;

/**
 * Binds LoginActivity's views and routes the three clickable views to onViewClicked.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View sendCodeView;

  private View loginView;

  private View goRegisterView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", CusPhoneEditText.class);
    // The view stays in a local so the same instance can be cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.login_code_send, "field 'mCodeSend' and method 'onViewClicked'");
    target.mCodeSend = Utils.castView(view, R.id.login_code_send, "field 'mCodeSend'", TextView.class);
    // Kept only so unbind can remove this listener, which holds the target.
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so onViewClicked must tell them apart by the
        // id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", CusDeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login_button, "field 'mLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_goregister, "field 'loginGoRegister' and method 'onViewClicked'");
    target.loginGoRegister = Utils.castView(view, R.id.login_goregister, "field 'loginGoRegister'", TextView.class);
    goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneList = Utils.findRequiredViewAsType(source, R.id.login_phone_list, "field 'mPhoneList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginPhone = null;
    target.mCodeSend = null;
    target.loginCode = null;
    target.mLogin = null;
    target.loginGoRegister = null;
    target.mPhoneList = null;

    // Listeners are removed as well as the fields cleared; the views would otherwise still
    // reference the activity through the anonymous listeners.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;

    this.target = null;
  }
}
