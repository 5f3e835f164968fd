/*
 * Shows the user's orders as two swipeable tabs, one per completion status, each backed by an
 * OrderFragment. init builds the fragments, the tabs and the pager once, and tapping the toolbar
 * title opens a two-item role menu. Choosing a role updates the title and posts the new mode over
 * mRxManager under OrderFragment.sellKey, so the existing fragments react to that event instead of
 * being rebuilt.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.app.Dialog;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.ui.mine.ui.fragment.OrderFragment;
import com.belmenex.an.kxg.widget.dialog.ListMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class OrderActivity extends UiActivity {
    /**
     * Read in step with statusTitles: page i gets roleFlags[i] as its first newInstance argument,
     * so page 0 gets false and page 1 gets true. It must have at least as many entries as
     * statusTitles.
     */
    public static boolean[] roleFlags = new boolean[]{false, true};
    @BindView(R.id.order_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.order_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.order_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.order_appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.order_viewpager)
    ViewPager mViewpager;

    /**
     * Page titles, in the same order as the fragments list; getPageTitle reads this array by
     * position, so both must stay the same length.
     */
    String[] statusTitles = {"未完成", "已完成"};
    /**
     * Index 0 is the initial toolbar title and the first menu item, which showRoleDialog maps to
     * isSellerMode true.
     */
    String[] roleTitles = {"我是卖家", "我是买家"};
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts true to match roleTitles[0] as the initial title; it is passed to each fragment at
     * creation and posted again on each menu choice.
     */
    private boolean isSellerMode = true;
    OrderPagerAdapter pagerAdapter;
    private List<String> roleNames;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setNavigationOnClickListener(NavListener);
        mToolbarTitle.setText(roleTitles[0]);
        mToolbarTitle.setOnClickListener(titleClickListener);
    }

    View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showRoleDialog();
        }
    };

    /**
     * Rebuilds roleNames on each call so the menu mirrors roleTitles. Position 0 means seller mode
     * and any other position means buyer mode. For example, picking the second item sets
     * isSellerMode to false, shows that item's text as the title and posts false.
     */
    public void showRoleDialog() {
        roleNames = new ArrayList<>();
        roleNames.add(roleTitles[0]);
        roleNames.add(roleTitles[1]);
        ListMenuDialog dialog = new ListMenuDialog(mContext, roleNames, new ListMenuDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String itemString, int position, Dialog dialog) {
                if (position == 0) {
                    isSellerMode = true;
                } else {
                    isSellerMode = false;
                }
                mToolbarTitle.setText(itemString);
                // The fragments were created with the old mode, so this event is how they learn of
                // the change.
                mRxManager.post(OrderFragment.sellKey, isSellerMode);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void init() {
        setupViewPager();
    }

    /**
     * Runs once from init. Calling it again would append a second set of fragments and tabs to the
     * same lists.
     */
    private void setupViewPager() {
        for (int i = 0; i < statusTitles.length; i++) {
            Fragment fragment = new OrderFragment().newInstance(roleFlags[i], isSellerMode);
            fragments.add(fragment);
        }
        for (int i = 0; i < statusTitles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(statusTitles[i]));
        }
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive, so both receive the sellKey
        // event whichever tab is showing.
        mViewpager.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tab list from the adapter's page titles, so the tabs
        // shown come from statusTitles through getPageTitle.
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    /**
     * Serves the activity's prebuilt fragment list by position; it holds the same list instance
     * that setupViewPager filled.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return statusTitles[position];
        }


    }

}
