/*
 * Wires UpdateInfoActivity's layout to its eight form fields. The constructor looks up each
 * required view by id and assigns it, typed, to the target. The birthday, address and gender views
 * also get a debouncing listener that calls target.onViewClicked, and they are held here so unbind
 * can remove those listeners. unbind clears the target's fields and the held views, and may run
 * only once.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.CusDeleteEditText;
import com.belmenex.an.kxg.widget.CusPhoneEditText;

public class UpdateInfoActivity_ViewBinding<T extends UpdateInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the binding as released.
   */
  protected T target;

  private View birthdayView;

  private View addressView;

  private View genderView;

  public UpdateInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.InfoEditNickname = Utils.findRequiredViewAsType(source, R.id.update_info_edit_nickname, "field 'InfoEditNickname'", CusDeleteEditText.class);
    // findRequiredView throws when the id is absent, so a layout lacking any bound id fails at
    // construction; castView likewise fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.update_info_edit_birthday, "field 'InfoEditBirthday' and method 'onViewClicked'");
    target.InfoEditBirthday = Utils.castView(view, R.id.update_info_edit_birthday, "field 'InfoEditBirthday'", TextView.class);
    birthdayView = view;
    // All three listeners call the same method, which chooses a picker by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.InfoEditMotto = Utils.findRequiredViewAsType(source, R.id.update_info_edit_motto, "field 'InfoEditMotto'", CusDeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.update_info_edit_address, "field 'InfoEditAddress' and method 'onViewClicked'");
    target.InfoEditAddress = Utils.castView(view, R.id.update_info_edit_address, "field 'InfoEditAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone, nickname, motto, WeChat and QQ fields get no listener and are only assigned.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.update_info_edit_phone, "field 'mPhone'", CusPhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.update_info_edit_gender, "field 'InfoEditGender' and method 'onViewClicked'");
    target.InfoEditGender = Utils.castView(view, R.id.update_info_edit_gender, "field 'InfoEditGender'", TextView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.InfoEditWx = Utils.findRequiredViewAsType(source, R.id.update_info_edit_wx, "field 'InfoEditWx'", CusDeleteEditText.class);
    target.InfoEditQq = Utils.findRequiredViewAsType(source, R.id.update_info_edit_qq, "field 'InfoEditQq'", CusDeleteEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.InfoEditNickname = null;
    target.InfoEditBirthday = null;
    target.InfoEditMotto = null;
    target.InfoEditAddress = null;
    target.mPhone = null;
    target.InfoEditGender = null;
    target.InfoEditWx = null;
    target.InfoEditQq = null;

    // Removing each listener releases the target captured by its anonymous class.
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    genderView.setOnClickListener(null);
    genderView = null;

    this.target = null;
  }
}
