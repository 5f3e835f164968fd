/*
 * Connects StartActivity's welcome text field to its view. The constructor finds the TextView in
 * the given root, and unbind clears that field and the stored target. A second unbind throws
 * because the target is already null.
 */
package com.belmenex.recreat.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // Fails with an exception naming 'startWelcome' if the id is absent or the view is not a
    // TextView.
    target.startWelcome = Utils.findRequiredViewAsType(source, R.id.start_welcome, "field 'startWelcome'", TextView.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startWelcome = null;
  }
}
