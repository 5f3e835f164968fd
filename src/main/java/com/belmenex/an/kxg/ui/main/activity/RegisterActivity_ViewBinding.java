/*
 * Connects RegisterActivity's @BindView fields to views in the inflated layout and routes clicks
 * on five of them to onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * view by id and fails if a required view is missing or has the wrong type. It keeps the five
 * clickable views in fields so unbind can remove their listeners. After unbind the activity's view
 * fields are null, and a second unbind throws.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusDeleteEditText;
import com.belmenex.an.kxg.widget.CusPhoneEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Each of the five views held here forwards its clicks to onViewClicked, which tells them apart
   * by id; unbind detaches each listener.
   */
  private View sendCodeView;

  private View registerView;

  private View goLoginView;

  private View agreementView;

  private View oneLoginView;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the description string, if the id is absent or the
    // view is of another type.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", CusPhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.register_code_send, "field 'mCodeSend' and method 'onViewClicked'");
    target.mCodeSend = Utils.castView(view, R.id.register_code_send, "field 'mCodeSend'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores a click that follows another one before it re-enables
    // itself on the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", CusDeleteEditText.class);
    target.registerMale = Utils.findRequiredViewAsType(source, R.id.register_male, "field 'registerMale'", RadioButton.class);
    target.registerFemale = Utils.findRequiredViewAsType(source, R.id.register_female, "field 'registerFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerGender = Utils.findRequiredViewAsType(source, R.id.register_gender, "field 'registerGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.register_gologin, "field 'registerGologin' and method 'onViewClicked'");
    target.registerGologin = Utils.castView(view, R.id.register_gologin, "field 'registerGologin'", TextView.class);
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", LinearLayout.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_login, "field 'oneLogin' and method 'onViewClicked'");
    target.oneLogin = Utils.castView(view, R.id.one_login, "field 'oneLogin'", Button.class);
    oneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerPhone = null;
    target.mCodeSend = null;
    target.registerCode = null;
    target.registerMale = null;
    target.registerFemale = null;
    target.mRegister = null;
    target.registerGender = null;
    target.registerGologin = null;
    target.agreement = null;
    target.oneLogin = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners, which capture target.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    oneLoginView.setOnClickListener(null);
    oneLoginView = null;

    this.target = null;
  }
}
