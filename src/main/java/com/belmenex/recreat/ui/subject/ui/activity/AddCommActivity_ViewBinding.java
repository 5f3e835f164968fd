/*
 * Binds the two views of AddCommActivity from its layout by id into its fields, and clears them
 * again on unbind.
 */
package com.belmenex.recreat.ui.subject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.widget.CusNumEditText;

public class AddCommActivity_ViewBinding implements Unbinder {
  private AddCommActivity target;

  public AddCommActivity_ViewBinding(AddCommActivity target, View source) {
    this.target = target;

    target.mContentText = b_2.a(source, R.id.comment_content, "field 'mContentText'", CusNumEditText.class);
    target.mRatingbar = b_2.a(source, R.id.comment_ratingbar, "field 'mRatingbar'", SimpleRatingBar.class);
  }

  @Override
  public void unbind() {
    AddCommActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentText = null;
    target.mRatingbar = null;
  }
}
