/*
 * Holds the second level of home tabs for one sort value read from its arguments: a TabLayout over
 * a ViewPager. Each page is a HomeServiceFragment built from this sort and one entry of types.
 * titles and types are parallel arrays, so page i shows titles[i] and loads types[i].
 * setupWithViewPager takes the tab texts from the adapter's getPageTitle.
 */
package com.belmenex.an.kxg.ui.subject.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.app.AppEnums;
import com.belmenex.an.kxg.base.UiFragment;
import com.belmenex.an.kxg.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class HomeSortFragment extends UiFragment {
    @BindView(R.id.home_sort_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.home_sort_viewpager)
    ViewPager mViewpager;

    private String[] titles = new String[]{"新人", "活跃"};
    /**
     * This array must stay the same length as titles, because getPageTitle indexes titles by pager
     * position.
     */
    private String[] types = new String[]{AppEnums.HomeUserType.HOME_NEW_TYPE.getValue(), AppEnums.HomeUserType.HOME_HOT_TYPE.getValue()};

    private UserInfoBean userInfo;
    private String sort;

    public HomeSortFragment newInstance(String sort) {
        HomeSortFragment fragment = new HomeSortFragment();
        Bundle bundle = new Bundle();
        bundle.putString("home_sort", sort);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_sort;
    }

    @Override
    public void init() {
        this.userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        // sort must be in the arguments, since a null value would throw at the equals call below.
        this.sort = getArguments().getString("home_sort");

        List<Fragment> fragments = new ArrayList<>();
        // Both branches build the same list: one HomeServiceFragment per type, each given this
        // sort.
        if (sort.equals(AppEnums.HomeUserType.HOME_USER_F.getValue())) {
            for (int i = 0; i < types.length; i++) {
                HomeServiceFragment serviceFragment = new HomeServiceFragment().newInstance(sort, types[i]);
                fragments.add(serviceFragment);
            }
        } else {
            for (int i = 0; i < types.length; i++) {
                HomeServiceFragment serviceFragment = new HomeServiceFragment().newInstance(sort, types[i]);
                fragments.add(serviceFragment);
            }
        }

        // setupWithViewPager below refills the TabLayout from the adapter, so the tab texts
        // finally shown come from getPageTitle.
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        SortPagerAdapter pagerAdapter = new SortPagerAdapter(getChildFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    /**
     * Serves the prebuilt service fragments and labels each page with the title at the same index.
     */
    private class SortPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public SortPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
