/*
 * Shows the user's balance screen: the amount from the cached user info, two tabs of
 * BalanceFragment pages, and buttons that open RechargeActivity and DepositsActivity. init reads
 * the cache, writes the amount and then builds the pager. tabTitles and fragmentTypes are parallel
 * arrays, so index 0 pairs the first title with the pay fragment and index 1 pairs the second
 * title with get. The inner adapter serves fragments from the shared list and titles from
 * tabTitles.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.v;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.ui.mine.ui.fragment.BalanceFragment;
import com.belmenex.recreat.util.AmountUtil;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.base.UiActivity;

/**
 *类描述：我的余额(支出，收入)
 */
public class BalanceActivity extends UiActivity {

    @BindView(R.id.balance_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.balance_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.balance_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.balance_appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.balance_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.balance_amount_money)
    TextView balanceMoney;
    @BindView(R.id.balance_recharge)
    TextView balanceRecharge;
    @BindView(R.id.balance_deposits)
    TextView balanceDeposits;
    private String tabTitles[] = new String[]{"支出", "收入"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Passed to BalanceFragment.newInstance in the same order as tabTitles, so adding a tab needs
     * an entry in both arrays.
     */
    public static String fragmentTypes[] = new String[]{"pay", "get"};
    private UserInfoBean userInfo;

    @Override
    protected void setStatusBar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().a(false);
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setNavigationOnClickListener(NavListener);
        mToolbarTitle.setText("我的余额");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_balance;
    }

    @Override
    public void init() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);
        if (userInfo != null) {
            // The stored diamond quantity is converted by AmountUtil before display; with no
            // cached user, the amount view keeps its layout text.
            String amount = String.valueOf(AmountUtil.getAmount(userInfo.getDiamond_qty()));
            balanceMoney.setText(amount);
        }
        setupViewPager();
    }

    private void setupViewPager() {
        // One fragment is created per title, so the page count follows tabTitles.length, which is
        // two here.
        for (int i = 0; i < tabTitles.length; i++) {
            new BalanceFragment();
            fragments.add(BalanceFragment.newInstance(fragmentTypes[i]));
        }
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.a(mTabLayout.newTab().a(tabTitles[i]));
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive while switching, so neither fragment is rebuilt.
        mViewpager.setOffscreenPageLimit(2);
        // setupWithViewPager fills the tabs from the adapter's getPageTitle, which reads
        // tabTitles.
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);

    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @OnClick({R.id.balance_recharge, R.id.balance_deposits})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.balance_recharge:  //充值
                start(RechargeActivity.class);
                break;
            case R.id.balance_deposits:  //提现
                start(DepositsActivity.class);
                break;
        }
    }

    private class TabPagerAdapter extends v {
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
            // Titles come from the outer array, so the tab labels match the order of fragments in
            // the list.
            return tabTitles[position];
        }
    }
}
