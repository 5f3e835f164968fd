/*
 * Binds the six views of CommentActivity from its layout into the matching fields by resource id,
 * and clears them on unbind so the activity no longer holds them.
 */
package com.belmenex.recreat.ui.subject.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.belmenex.an.kxg.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    target.mToolbar = b_2.a(source, R.id.comment_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = b_2.a(source, R.id.comment_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mAppbar = b_2.a(source, R.id.comment_appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mGoodRate = b_2.a(source, R.id.comment_good_rate, "field 'mGoodRate'", TextView.class);
    target.mToolbarTitle = b_2.a(source, R.id.comment_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mViewpager = b_2.a(source, R.id.comment_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above and throw
    // IllegalStateException instead of nulling the fields twice.
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mAppbar = null;
    target.mGoodRate = null;
    target.mToolbarTitle = null;
    target.mViewpager = null;
  }
}
