/*
 * Butter Knife binding for RankFragment. It finds the two title views, casts them to TextView,
 * stores them, and gives each a debouncing click listener that forwards to onViewClicked. It also
 * binds the ViewPager. It keeps its own references to the two title views, so unbind can remove
 * their listeners after clearing the target fields.
 */
package com.belmenex.an.kxg.ui.contacts.ui.rank;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class RankFragment_ViewBinding<T extends RankFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.rankTitleAnchor so the listener can still be removed after unbind nulls
   * that field.
   */
  private View anchorTitleView;

  private View tycoonTitleView;

  public RankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the click
    // method that need the view.
    view = Utils.findRequiredView(source, R.id.rank_title_anchor, "field 'rankTitleAnchor' and method 'onViewClicked'");
    target.rankTitleAnchor = Utils.castView(view, R.id.rank_title_anchor, "field 'rankTitleAnchor'", TextView.class);
    anchorTitleView = view;
    // The tapped view is passed on, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_title_tycoon, "field 'rankTitleTycoon' and method 'onViewClicked'");
    target.rankTitleTycoon = Utils.castView(view, R.id.rank_title_tycoon, "field 'rankTitleTycoon'", TextView.class);
    tycoonTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rankViewpager = Utils.findRequiredViewAsType(source, R.id.rank_viewpager, "field 'rankViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rankTitleAnchor = null;
    target.rankTitleTycoon = null;
    target.rankViewpager = null;

    // Clearing the listeners stops the views from holding the fragment after unbind.
    anchorTitleView.setOnClickListener(null);
    anchorTitleView = null;
    tycoonTitleView.setOnClickListener(null);
    tycoonTitleView = null;

    this.target = null;
  }
}
