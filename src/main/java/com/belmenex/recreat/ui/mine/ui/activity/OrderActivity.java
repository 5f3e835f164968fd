/*
 * Shows a two-page order screen. setStatusBar gives the toolbar a back icon and a title. init
 * builds one OrderFragment per tab title, passing the order type at the same index, and hands that
 * list to a pager adapter that is linked to the tab strip. The adapter takes its pages from the
 * fragments list and its page titles from the outer tabTitles array, so the two must stay the same
 * length.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.v;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.ui.mine.ui.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.base.UiActivity;

public class OrderActivity extends UiActivity {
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
     * Indexed together with orderTypes: initTabs reads orderTypes[i] for every i below
     * tabTitles.length, so orderTypes must be at least as long or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] tabTitles = {"我要收钱", "我要付钱"};
    /**
     * The same list object is passed to the adapter, so the order in which initTabs adds fragments
     * is the page order.
     */
    List<Fragment> fragments = new ArrayList<>();

    public static String[] orderTypes = {"collect", "pay"};

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        // setSupportActionBar has to run before getSupportActionBar; without it
        // getSupportActionBar returns null and the next line throws.
        setSupportActionBar(mToolbar);
        getSupportActionBar().a(false);
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setNavigationOnClickListener(NavListener);
        mToolbarTitle.setText("我的订单");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void init() {
        initTabs();
    }

    /**
     * 初始化tabLayout
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            // Page i gets orderTypes[i], so the first page is built with "collect" and the second
            // with "pay".
            fragments.add(new OrderFragment().newInstance(orderTypes[i]));
        }
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.a(mTabLayout.a().a(tabTitles[i]));
        }
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        mViewpager.setOffscreenPageLimit(2);
        //将tablayout与viewpager关联起来
        mTabLayout.setupWithViewPager(mViewpager);
        //给tabs设置适配器
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    /**
     * Page count comes from the fragments list and page titles from the outer tabTitles, so a
     * position valid for one is valid for the other only while both have the same length.
     */
    private class OrderPagerAdapter extends v {

        List<Fragment> fragments;

        public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment a(int position) {
            return fragments.get(position);
        }

        @Override
        public int b() {
            return fragments.size();
        }

        @Override
        public CharSequence c(int position) {
            // Positions run from 0 to fragments.size() - 1, which equals tabTitles.length after
            // initTabs, so the index stays in range.
            return tabTitles[position];
        }
    }
}
