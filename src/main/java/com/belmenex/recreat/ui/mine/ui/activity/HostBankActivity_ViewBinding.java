/*
 * Looks up HostBankActivity's five annotated views by id in the source view and assigns them;
 * unbind clears them and the activity reference, and no click listeners are attached.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.widget.CusDeleteEditText;

public class HostBankActivity_ViewBinding implements Unbinder {
  private HostBankActivity target;

  public HostBankActivity_ViewBinding(HostBankActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five ids.
    target.mBankNumber = Utils.findRequiredViewAsType(source, R.id.card_bind_number, "field 'mBankNumber'", CusDeleteEditText.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.card_bind_name, "field 'mBankName'", CusDeleteEditText.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.card_bind_user_name, "field 'mUserName'", CusDeleteEditText.class);
    target.mVerAmount = Utils.findRequiredViewAsType(source, R.id.card_bind_ver_amount, "field 'mVerAmount'", CusDeleteEditText.class);
    target.mBindState = Utils.findRequiredViewAsType(source, R.id.card_bind_state, "field 'mBindState'", TextView.class);
  }

  @Override
  public void unbind() {
    HostBankActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankNumber = null;
    target.mBankName = null;
    target.mUserName = null;
    target.mVerAmount = null;
    target.mBindState = null;
  }
}
