/*
 * Butter Knife binding for RankPeriodFragment. The constructor finds the tab layout and the view
 * pager in the inflated view by id and assigns them to the fragment's fields, failing if a view is
 * missing or has the wrong type. unbind clears those fields again.
 */
package com.belmenex.an.kxg.ui.contacts.ui.rank;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class RankPeriodFragment_ViewBinding<T extends RankPeriodFragment> implements Unbinder {
  protected T target;

  public RankPeriodFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.rank_user_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.rank_user_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
