/*
 * Connects BalanceActivity's views to its fields and routes clicks on the recharge and deposits
 * views to onViewClicked. The constructor looks up each view by id on source. The two clickable
 * views are also kept in rechargeView and depositsView so unbind can detach their listeners.
 * unbind clears every field and listener and throws IllegalStateException if called a second time.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmenex.an.kxg.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;

    /**
     * Held only so the click listeners can be removed in unbind.
     */
    private View rechargeView;
    private View depositsView;

    /**
     * source is the root view searched for every id below.
     */
    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.a(source, R.id.balance_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.a(source, R.id.balance_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.a(source, R.id.balance_tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mAppbar = Utils.a(source, R.id.balance_appbar, "field 'mAppbar'", AppBarLayout.class);
        target.mViewpager = Utils.a(source, R.id.balance_viewpager, "field 'mViewpager'", ViewPager.class);
        target.balanceMoney = Utils.a(source, R.id.balance_amount_money, "field 'balanceMoney'", TextView.class);
        View view;
        view = Utils.a(source, R.id.balance_recharge, "field 'balanceRecharge' and method 'onViewClicked'");
        target.balanceRecharge = Utils.b(view, R.id.balance_recharge, "field 'balanceRecharge'", TextView.class);
        rechargeView = view;
        // The same onViewClicked serves both views and tells them apart by view id in its switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.a(source, R.id.balance_deposits, "field 'balanceDeposits' and method 'onViewClicked'");
        target.balanceDeposits = Utils.b(view, R.id.balance_deposits, "field 'balanceDeposits'", TextView.class);
        depositsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call fail the check above.
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mAppbar = null;
        target.mViewpager = null;
        target.balanceMoney = null;
        target.balanceRecharge = null;
        target.balanceDeposits = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold callbacks into the activity.
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        depositsView.setOnClickListener(null);
        depositsView = null;
    }
}
