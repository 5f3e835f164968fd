/*
 * Builds the two-page home screen: one HomeSortFragment per entry of userTypes, paged by a
 * ViewPager under two title tabs, plus a search button that opens SearchActivity. The tab
 * highlight follows the pager from both directions. Title clicks set the current item and call
 * selectTab. The page-change listener calls selectTab when a swipe settles on a page. selectTab
 * treats position 0 as the anchor tab and any other position as the tycoon tab.
 */
package com.belmenex.an.kxg.ui.subject.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppEnums;
import com.belmenex.an.kxg.base.UiFragment;
import com.belmenex.an.kxg.ui.subject.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFrament extends UiFragment {
    @BindView(R.id.home_title_anchor)
    TextView homeTitleAnchor;
    @BindView(R.id.home_title_tycoon)
    TextView homeTitleTycoon;
    @BindView(R.id.home_toolbar)
    RelativeLayout homeToolbar;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;
    @BindView(R.id.home_title_search)
    ImageView homeTitleSearch;

    /**
     * Order matters here. Index 0 becomes the first page and the anchor title, and index 1 becomes
     * the second page and the tycoon title, matching the fixed indices used in onViewClicked.
     */
    private String userTypes[] = new String[]{AppEnums.HomeUserType.HOME_USER_F.getValue(), AppEnums.HomeUserType.HOME_USER_M.getValue()};

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void init() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < userTypes.length; i++) {
                HomeSortFragment sortFragment = new HomeSortFragment();
                Fragment fragment = sortFragment.newInstance(userTypes[i]);
                fragments.add(fragment);
        }
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), fragments);
        homeViewpager.setAdapter(pagerAdapter);
        homeViewpager.setCurrentItem(0);//首次展现第一个
        // The page-change listener is attached only on the next line, so the starting highlight
        // has to be applied here by hand.
        selectTab(0); //重要 默认点击第一个
        homeViewpager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Only onPageSelected acts, so the highlight changes once a page is selected, not while the
     * user is still dragging.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The tab cases call selectTab directly as well as moving the pager. A move to a different
     * page also reaches onPageSelected, but selectTab only sets resources, so running it twice
     * leaves the same state.
     */
    @OnClick({R.id.home_title_anchor, R.id.home_title_tycoon, R.id.home_title_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_title_anchor:
                homeViewpager.setCurrentItem(0);
                selectTab(0);
                break;
            case R.id.home_title_tycoon:
                homeViewpager.setCurrentItem(1);
                selectTab(1);
                break;
            case R.id.home_title_search:
                start(SearchActivity.class);
                break;
        }
    }


    /**
     * Swaps backgrounds and text colours between the two titles. The selected one gets its
     * selected drawable and main_color text, and the other gets its default drawable and white
     * text. For example, position 1, or any value other than 0, highlights the tycoon title.
     */
    public void selectTab(int position) {
        if (position == 0) {
            homeTitleAnchor.setBackgroundResource(R.drawable.rank_title_anchor_selected_bg);
            homeTitleTycoon.setBackgroundResource(R.drawable.rank_title_tycoon_default_bg);

            homeTitleTycoon.setTextColor(getResources().getColor(R.color.white));
            homeTitleAnchor.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            homeTitleAnchor.setBackgroundResource(R.drawable.rank_title_anchor_default_bg);
            homeTitleTycoon.setBackgroundResource(R.drawable.rank_title_tycoon_selected_bg);

            homeTitleTycoon.setTextColor(getResources().getColor(R.color.main_color));
            homeTitleAnchor.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Serves the prebuilt fragment list by position; getCount is the list size, which is 2 for the
     * two user types.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
    }
}
