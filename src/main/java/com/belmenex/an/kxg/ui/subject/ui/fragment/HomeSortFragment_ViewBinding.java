/*
 * Finds HomeSortFragment's tab layout and pager by id in the inflated view and assigns them to its
 * fields. unbind nulls both fields and drops target, and a second unbind throws
 * IllegalStateException.
 */
package com.belmenex.an.kxg.ui.subject.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class HomeSortFragment_ViewBinding<T extends HomeSortFragment> implements Unbinder {
  protected T target;

  public HomeSortFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the layout lacks this id or the view is
    // not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_sort_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.home_sort_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewpager = null;

    this.target = null;
  }
}
