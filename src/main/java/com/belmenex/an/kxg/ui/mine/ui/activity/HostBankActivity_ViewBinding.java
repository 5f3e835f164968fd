/*
 * Wires HostBankActivity's seven view fields to its layout and routes taps on the type selector
 * and the submit button to its onViewClicked. Views are looked up by id in the source view; a
 * lookup fails with the quoted field name when a view is missing or has the wrong type. The two
 * clickable views are kept so unbind can remove their listeners. unbind nulls every field and
 * works only once.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class HostBankActivity_ViewBinding<T extends HostBankActivity> implements Unbinder {
  protected T target;

  private View typeView;

  private View submitView;

  public HostBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mState = Utils.findRequiredViewAsType(source, R.id.card_bind_state, "field 'mState'", TextView.class);
    // The type view is both a field and a click target, so it is found once, cast, and stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.card_bind_type, "field 'mType' and method 'onViewClicked'");
    target.mType = Utils.castView(view, R.id.card_bind_type, "field 'mType'", TextView.class);
    typeView = view;
    // The debouncing listener ignores taps that arrive right after one it has handled, so a double
    // tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.card_bind_number, "field 'mNumber'", EditText.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.card_bind_name, "field 'mUserName'", EditText.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.card_bind_address, "field 'mBankName'", EditText.class);
    target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.card_bind_bank_layout, "field 'mBankLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_bind_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.card_bind_submit, "field 'mSubmit'", Button.class);
    submitView = view;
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
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mState = null;
    target.mType = null;
    target.mNumber = null;
    target.mUserName = null;
    target.mBankName = null;
    target.mBankLayout = null;
    target.mSubmit = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through them.
    typeView.setOnClickListener(null);
    typeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
