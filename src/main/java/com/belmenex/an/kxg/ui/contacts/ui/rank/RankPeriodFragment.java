/*
 * Shows one rank category split into day, week and month tabs. A caller gets an instance from
 * newInstance, which stores the category under the "rank_type" argument, and init reads it back.
 * Only when the fragment first becomes visible does setupTabs create one RankListFragment per
 * period type and connect those pages to the ViewPager and TabLayout. The titles and periodTypes
 * arrays are parallel: index 0, 1 and 2 pair a tab label with the period value passed to the
 * matching list page.
 */
package com.belmenex.an.kxg.ui.contacts.ui.rank;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppEnums;
import com.belmenex.an.kxg.base.UiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 日周月榜
 */
public class RankPeriodFragment extends UiFragment {
    @BindView(R.id.rank_user_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.rank_user_viewpager)
    ViewPager mViewpager;

    /**
     * Must keep the same length and order as periodTypes, because getPageTitle looks up titles by
     * the position of the page built from periodTypes.
     */
    private String[] titles = new String[]{"日榜", "周榜", "月榜"};
    private String[] periodTypes = new String[]{AppEnums.RankType.RANK_PERIOD_DAY_TYPE.getValue(),
            AppEnums.RankType.RANK_PERIOD_WEEK_TYPE.getValue(), AppEnums.RankType.RANK_PERIOD_MONTH_TYPE.getValue()};

    private String rankType;

    /**
     * Runs on an existing instance but returns a separate new fragment. Only the returned fragment
     * carries the "rank_type" argument that init reads.
     */
    public RankPeriodFragment newInstance(String param) {
        RankPeriodFragment fragment = new RankPeriodFragment();
        Bundle args = new Bundle();
        args.putString("rank_type", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_period_anchor;
    }

    @Override
    public void init() {
        // The fragment must have been built through newInstance. Android's getArguments returns
        // null for a fragment given no arguments.
        rankType = getArguments().getString("rank_type");
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Building the tabs here delays creating the three child list pages until the user first
        // sees this fragment.
        setupTabs();
    }

    /**
     * 初始化Tab
     */
    private void setupTabs() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < periodTypes.length; i++) {
            list.add(new RankListFragment().newInstance(rankType, periodTypes[i]));
        }

        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }

        // The child fragment manager ties the list pages to this fragment's lifecycle instead of
        // the activity's.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), list);
        mViewpager.setAdapter(adapter);
        // A limit of 2 keeps both neighbours of any page alive. With three pages, every page stays
        // loaded once it has been created.
        mViewpager.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so the labels
        // shown come from titles through TabPagerAdapter.
        mTabLayout.setupWithViewPager(mViewpager);
    }

    /**
     * Serves the prebuilt page list in order. The count is the list size, and each title comes
     * from the titles entry at the same index.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
            return titles[position];
        }
    }


}
