/*
 * Looks up each withdrawal-screen view by id, stores it in the activity's matching field, and
 * routes clicks on the take button to onViewClicked. The button view is also kept in its own field
 * so unbind can remove its click listener. unbind clears every field and the target, and a second
 * call throws IllegalStateException.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusDeleteEditText;

public class DepositsActivity_ViewBinding<T extends DepositsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.depositsTake because unbind nulls that field before it removes the
   * listener.
   */
  private View depositsTakeView;

  public DepositsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.depositsSurplus = Utils.findRequiredViewAsType(source, R.id.deposits_surplus, "field 'depositsSurplus'", TextView.class);
    target.depositsCard = Utils.findRequiredViewAsType(source, R.id.deposits_card, "field 'depositsCard'", TextView.class);
    target.depositsName = Utils.findRequiredViewAsType(source, R.id.deposits_name, "field 'depositsName'", TextView.class);
    target.depositsNumber = Utils.findRequiredViewAsType(source, R.id.deposits_number, "field 'depositsNumber'", CusDeleteEditText.class);
    View view;
    // One lookup serves both the field binding and the click binding, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.deposits_take, "field 'depositsTake' and method 'onViewClicked'");
    target.depositsTake = Utils.castView(view, R.id.deposits_take, "field 'depositsTake'", Button.class);
    depositsTakeView = view;
    // ButterKnife's debouncing listener drops clicks that follow another too quickly, which keeps
    // a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.depositsDec = Utils.findRequiredViewAsType(source, R.id.deposits_dec, "field 'depositsDec'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.deposits_card_type, "field 'mCardType'", TextView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.deposits_bank_name, "field 'mBankName'", TextView.class);
    target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.deposits_bank_layout, "field 'mBankLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.depositsSurplus = null;
    target.depositsCard = null;
    target.depositsName = null;
    target.depositsNumber = null;
    target.depositsTake = null;
    target.depositsDec = null;
    target.mCardType = null;
    target.mBankName = null;
    target.mBankLayout = null;

    // Removing the listener keeps the button from calling back into the activity after the
    // bindings are cleared.
    depositsTakeView.setOnClickListener(null);
    depositsTakeView = null;

    this.target = null;
  }
}
