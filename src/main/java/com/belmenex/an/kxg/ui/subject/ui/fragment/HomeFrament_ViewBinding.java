/*
 * Connects HomeFrament to its inflated layout. The constructor finds each required view by id and
 * casts it into the matching field of target. For the three clickable titles it also keeps the
 * view and installs a debouncing click listener that forwards to target.onViewClicked. unbind
 * reverses all of this: it nulls the fields, removes the listeners and drops target, so a second
 * unbind throws.
 */
package com.belmenex.an.kxg.ui.subject.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class HomeFrament_ViewBinding<T extends HomeFrament> implements Unbinder {
  protected T target;

  /**
   * These references let unbind detach the click listeners after target's fields have already been
   * set to null.
   */
  private View titleAnchorView;
  private View titleTycoonView;
  private View titleSearchView;

  public HomeFrament_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source has no view with this id; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.home_title_anchor, "field 'homeTitleAnchor' and method 'onViewClicked'");
    target.homeTitleAnchor = Utils.castView(view, R.id.home_title_anchor, "field 'homeTitleAnchor'", TextView.class);
    titleAnchorView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to onViewClicked, so one
    // tap on a title switches the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_title_tycoon, "field 'homeTitleTycoon' and method 'onViewClicked'");
    target.homeTitleTycoon = Utils.castView(view, R.id.home_title_tycoon, "field 'homeTitleTycoon'", TextView.class);
    titleTycoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar and pager get no listeners, so no separate view reference is kept for them.
    target.homeToolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'homeToolbar'", RelativeLayout.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_title_search, "field 'homeTitleSearch' and method 'onViewClicked'");
    target.homeTitleSearch = Utils.castView(view, R.id.home_title_search, "field 'homeTitleSearch'", ImageView.class);
    titleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeTitleAnchor = null;
    target.homeTitleTycoon = null;
    target.homeToolbar = null;
    target.homeViewpager = null;
    target.homeTitleSearch = null;

    titleAnchorView.setOnClickListener(null);
    titleAnchorView = null;
    titleTycoonView.setOnClickListener(null);
    titleTycoonView = null;
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;

    this.target = null;
  }
}
