/*
 * Sets the five view fields of an OrderActivity from the layout root passed in. On unbind it
 * releases the activity and nulls those fields again.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; the null value marks the bindings as
     * released.
     */
    private OrderActivity target;

    public OrderActivity_ViewBinding(OrderActivity target, View view) {
        this.target = target;

        target.mToolbarTitle = Utils.a(view, R.id.order_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.a(view, R.id.order_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.a(view, R.id.order_tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mAppbar = Utils.a(view, R.id.order_appbar, "field 'mAppbar'", AppBarLayout.class);
        target.mViewpager = Utils.a(view, R.id.order_viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind stops at the null check above
        // with IllegalStateException, instead of clearing the fields twice.
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mAppbar = null;
        target.mViewpager = null;
    }
}
