/*
 * Connects UpdateAppActivity's layout to its fields. The constructor finds each required view by
 * id and casts it into the matching field on the target. For the update text, terms, feedback and
 * app icon views it also installs a debouncing click listener that forwards to
 * target.onViewClicked, and keeps those four views here so unbind can detach the listeners. unbind
 * may run only once after construction.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class UpdateAppActivity_ViewBinding<T extends UpdateAppActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  private View updateAppView;

  private View termsView;

  private View feedbackView;

  private View updateAppIconView;

  public UpdateAppActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, so a layout missing any bound id fails at
    // bind time; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.update_app, "field 'updateApp' and method 'onViewClicked'");
    target.updateApp = Utils.castView(view, R.id.update_app, "field 'updateApp'", TextView.class);
    updateAppView = view;
    // The debouncing listener suppresses rapid repeat taps. All four clickable views call the one
    // target method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_about_terms, "field 'mTerms' and method 'onViewClicked'");
    target.mTerms = Utils.castView(view, R.id.update_about_terms, "field 'mTerms'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_about_feedback, "field 'mFeedback' and method 'onViewClicked'");
    target.mFeedback = Utils.castView(view, R.id.update_about_feedback, "field 'mFeedback'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.update_app_version, "field 'mAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_app_icon, "field 'updateAppIcon' and method 'onViewClicked'");
    target.updateAppIcon = Utils.castView(view, R.id.update_app_icon, "field 'updateAppIcon'", ImageView.class);
    updateAppIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.updateAppName = Utils.findRequiredViewAsType(source, R.id.update_app_name, "field 'updateAppName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.updateApp = null;
    target.mTerms = null;
    target.mFeedback = null;
    target.mAppVersion = null;
    target.updateAppIcon = null;
    target.updateAppName = null;

    // Detaching each listener releases the anonymous class's hold on the captured target.
    updateAppView.setOnClickListener(null);
    updateAppView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    updateAppIconView.setOnClickListener(null);
    updateAppIconView = null;

    this.target = null;
  }
}
