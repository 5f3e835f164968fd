/*
 * Binds and clears the activity's label container view: the constructor finds comment_container in
 * the source view and assigns it to commentContainer, and unbind nulls both that field and the
 * target.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.label.TabLabelLayout;

public class AddCommActivity_ViewBinding<T extends AddCommActivity> implements Unbinder {
  protected T target;

  public AddCommActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.comment_container, "field 'commentContainer'", TabLabelLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the target is nulled below, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentContainer = null;
    this.target = null;
  }
}
