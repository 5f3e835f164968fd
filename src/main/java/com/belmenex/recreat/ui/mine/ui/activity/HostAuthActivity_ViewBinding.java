/*
 * Connects HostAuthActivity's annotated fields to views found in the given source view, and routes
 * clicks on both image views to onViewClicked; unbind undoes both and drops the activity
 * reference.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.widget.CusDeleteEditText;

public class HostAuthActivity_ViewBinding implements Unbinder {
  private HostAuthActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View cardJustView;

  private View cardBackView;

  public HostAuthActivity_ViewBinding(final HostAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must provide all five ids.
    target.hostAuthState = Utils.findRequiredViewAsType(source, R.id.host_auth_state, "field 'hostAuthState'", TextView.class);
    target.hostAuthName = Utils.findRequiredViewAsType(source, R.id.host_auth_name, "field 'hostAuthName'", CusDeleteEditText.class);
    target.hostAuthCard = Utils.findRequiredViewAsType(source, R.id.host_auth_card, "field 'hostAuthCard'", CusDeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.host_auth_card_just, "field 'hostAuthCardJust' and method 'onViewClicked'");
    target.hostAuthCardJust = Utils.castView(view, R.id.host_auth_card_just, "field 'hostAuthCardJust'", ImageView.class);
    cardJustView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_auth_card_back, "field 'hostAuthCardBack' and method 'onViewClicked'");
    target.hostAuthCardBack = Utils.castView(view, R.id.host_auth_card_back, "field 'hostAuthCardBack'", ImageView.class);
    cardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HostAuthActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostAuthState = null;
    target.hostAuthName = null;
    target.hostAuthCard = null;
    target.hostAuthCardJust = null;
    target.hostAuthCardBack = null;

    // The listeners are cleared before the references are dropped, so the views no longer call
    // back into the activity.
    cardJustView.setOnClickListener(null);
    cardJustView = null;
    cardBackView.setOnClickListener(null);
    cardBackView = null;
  }
}
