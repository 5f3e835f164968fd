/*
 * Wires HostAuthActivity's fields to views in its layout and routes taps on the two card images to
 * its onViewClicked. The constructor looks up each view by id and fails if one is missing or has
 * the wrong type. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears every field and listener and may be called only once.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

public class HostAuthActivity_ViewBinding<T extends HostAuthActivity> implements Unbinder {
  protected T target;

  private View cardJustView;

  private View cardBackView;

  public HostAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.hostAuthState = Utils.findRequiredViewAsType(source, R.id.host_auth_state, "field 'hostAuthState'", TextView.class);
    target.hostAuthName = Utils.findRequiredViewAsType(source, R.id.host_auth_name, "field 'hostAuthName'", CusDeleteEditText.class);
    target.hostAuthCard = Utils.findRequiredViewAsType(source, R.id.host_auth_card, "field 'hostAuthCard'", CusDeleteEditText.class);
    // The view is found once and used both for the field and for the click listener. The message
    // names both uses in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.host_auth_card_just, "field 'hostAuthCardJust' and method 'onViewClicked'");
    target.hostAuthCardJust = Utils.castView(view, R.id.host_auth_card_just, "field 'hostAuthCardJust'", ImageView.class);
    cardJustView = view;
    // ButterKnife's debouncing listener ignores taps that arrive right after one it has handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.host_auth_card_back, "field 'hostAuthCardBack' and method 'onViewClicked'");
    target.hostAuthCardBack = Utils.castView(view, R.id.host_auth_card_back, "field 'hostAuthCardBack'", ImageView.class);
    cardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hostAuthState = null;
    target.hostAuthName = null;
    target.hostAuthCard = null;
    target.hostAuthCardJust = null;
    target.hostAuthCardBack = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // at the activity.
    cardJustView.setOnClickListener(null);
    cardJustView = null;
    cardBackView.setOnClickListener(null);
    cardBackView = null;

    this.target = null;
  }
}
