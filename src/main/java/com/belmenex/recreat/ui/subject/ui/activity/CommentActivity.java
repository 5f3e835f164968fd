/*
 * Comments screen with four tabs (All, Good, Medium and Bad), each backed by a CommentFragment for
 * one rating key. init builds the fragments using the seller id from the intent and adds a tab for
 * each title. It then attaches a pager adapter that serves the fragments by position and labels
 * them from the same titles array.
 */
package com.belmenex.recreat.ui.subject.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.v;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.ui.subject.ui.fragment.CommentFragment;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.base.UiActivity;

public class CommentActivity extends UiActivity {
    @BindView(R.id.comment_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.comment_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.comment_appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.comment_good_rate)
    TextView mGoodRate;
    @BindView(R.id.comment_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.comment_viewpager)
    ViewPager mViewpager;

    /**
     * titles and rateKeys are parallel arrays: index i pairs a tab label with the rating key its
     * fragment loads, so both must keep the same length and order.
     */
    String[] titles = {"全部","好评","中评","差评"};
    String[] rateKeys = {"all","good","middle","bad"};
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    public void onOptionsMenu(Menu menu) {
        super.onOptionsMenu(menu);
    }

    @Override
    public void onOptionsSelected(MenuItem item) {
        super.onOptionsSelected(item);
    }

    @Override
    protected void setStatusBar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().a(false);
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setNavigationOnClickListener(NavListener);
        mToolbarTitle.setText("评论");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public void init() {
        initTabs();
    }

    private void initTabs() {
        // A missing extra yields -1, which is passed unchanged to every fragment.
        int userId = getIntent().getIntExtra(CommentFragment.userIdSellKey, -1);
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new CommentFragment().newInstance(rateKeys[i],userId));
        }
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.a(mTabLayout.a().a(titles[i]));
        }
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(tabAdapter);
        // With four pages, a limit of 3 keeps every page besides the current one alive, so
        // switching tabs does not rebuild fragments.
        mViewpager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.setTabsFromPagerAdapter(tabAdapter);
    }

    private class TabPagerAdapter extends v {
        List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm,List<Fragment> mFragments) {
            super(fm);
            // The list is kept by reference rather than copied; it is the activity's own fragments
            // list.
            fragments = mFragments;
        }

        // page fragment at the given position
        @Override
        public Fragment a(int position) {
            return fragments.get(position);
        }

        // number of pages
        @Override
        public int b() {
            return fragments.size();
        }

        // tab title of the given page
        @Override
        public CharSequence c(int position) {
            // Labels come from the outer titles array, so the fragment list passed in must not be
            // longer than titles.
            return titles[position];
        }
    }
}
