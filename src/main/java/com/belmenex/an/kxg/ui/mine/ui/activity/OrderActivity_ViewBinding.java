/*
 * Connects OrderActivity's five view fields to views in its inflated layout and releases them
 * again. The constructor looks up each id and casts the view, and fails with an exception if a
 * view is missing or has another type. unbind nulls the fields and then the target.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.order_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.order_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.order_appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is gone, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mAppbar = null;
    target.mViewpager = null;

    this.target = null;
  }
}
