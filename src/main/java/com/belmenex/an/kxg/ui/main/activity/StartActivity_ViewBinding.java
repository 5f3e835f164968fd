/*
 * Binds StartActivity's startWelcome field to the start_welcome TextView and fails if that view is
 * missing or has the wrong type. unbind clears the field, and a second unbind throws.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
  protected T target;

  public StartActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.startWelcome = Utils.findRequiredViewAsType(source, R.id.start_welcome, "field 'startWelcome'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startWelcome = null;

    this.target = null;
  }
}
