/*
 * Rank screen with two tabs, one per RankType, each page being a RankPeriodFragment held by a
 * FragmentPagerAdapter. Two title TextViews stay in step with the ViewPager: both a swipe and a
 * tap on a title end in highlightTab, which swaps backgrounds and text colors. The title texts
 * depend on the cached user's is_o2o_pay flag.
 */
package com.belmenex.an.kxg.ui.contacts.ui.rank;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.app.AppEnums;
import com.belmenex.an.kxg.base.UiFragment;
import com.belmenex.an.kxg.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
@SuppressLint("Registered")
public class RankFragment extends UiFragment {
  @BindView(R.id.rank_title_anchor)
  TextView rankTitleAnchor;
  @BindView(R.id.rank_title_tycoon)
  TextView rankTitleTycoon;
  @BindView(R.id.rank_viewpager)
  ViewPager rankViewpager;
  /**
   * The array order fixes the page indexes, with 0 for the anchor rank and 1 for the tycoon rank;
   * onViewClicked and highlightTab hard-code those indexes.
   */
  private String[] rankTypes = new String[] {
      AppEnums.RankType.RANK_ANCHOR_TYPE.getValue(),
      AppEnums.RankType.RANK_TYCOON_TYPE.getValue()
  };
  /**
   * Read in init; null when no user is cached.
   */
  UserInfoBean currentUser;
  @Override
  public int getLayout() {
    return R.layout.fragment_rank;
  }

  @Override
  public void init() {
    // 初始化PagerAdapter，绑定各子Fragment
    List<Fragment> pages = new ArrayList<>();
    for (int i = 0; i < rankTypes.length; i++) {
      // newInstance is called on a throwaway instance and returns the page fragment for that rank
      // type.
      pages.add(new RankPeriodFragment().newInstance(rankTypes[i]));
    }
    // The child fragment manager makes the pages belong to this fragment rather than to the
    // activity.
    PeriodPagerAdapter adapter = new PeriodPagerAdapter(getChildFragmentManager(), pages);
    rankViewpager.setAdapter(adapter);
    // The page listener is added only after this line, so the first tab's style is set by hand
    // right after it.
    rankViewpager.setCurrentItem(0);
    // 设置默认样式
    highlightTab(0);
    rankViewpager.addOnPageChangeListener(pageChangeListener);
    currentUser = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
    // With no cached user or the flag off, the else branch sets the other pair of titles.
    if (null != currentUser && currentUser.isIs_o2o_pay()) {
      rankTitleAnchor.setText("活跃榜");
      rankTitleTycoon.setText("富豪榜");
    } else {
      rankTitleAnchor.setText("主播榜");
      rankTitleTycoon.setText("土豪榜");
    }
  }

  /** 设置页面滑动的状态监听 */
  ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
      // 滚动到对应的position时设置对应的样式
      highlightTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
  };

  /**
   * 切换页面效果
   */
  @OnClick({ R.id.rank_title_anchor, R.id.rank_title_tycoon })
  public void onViewClicked(View view) {
    // highlightTab is called directly as well, so the style is set even when the tapped tab is
    // already current and no page change fires.
    switch (view.getId()) {
      case R.id.rank_title_anchor:
        // 主播榜
        rankViewpager.setCurrentItem(0);
        highlightTab(0);
        break;
      case R.id.rank_title_tycoon:
        // 土豪榜
        rankViewpager.setCurrentItem(1);
        highlightTab(1);
        break;
    }
  }

  /**
   * Any position other than 0 is styled as the tycoon tab; selected and unselected tabs swap
   * main_color and white text.
   */
  public void highlightTab(int position) {
    if (position == 0) {
      // 主播榜
      rankTitleAnchor.setBackgroundResource(R.drawable.rank_title_anchor_selected_bg);
      rankTitleTycoon.setBackgroundResource(R.drawable.rank_title_tycoon_default_bg);
      // 文字颜色
      rankTitleTycoon.setTextColor(getResources().getColor(R.color.white));
      rankTitleAnchor.setTextColor(getResources().getColor(R.color.main_color));
    } else {
      // 土豪榜
      rankTitleAnchor.setBackgroundResource(R.drawable.rank_title_anchor_default_bg);
      rankTitleTycoon.setBackgroundResource(R.drawable.rank_title_tycoon_selected_bg);
      // 文字颜色
      rankTitleTycoon.setTextColor(getResources().getColor(R.color.main_color));
      rankTitleAnchor.setTextColor(getResources().getColor(R.color.white));
    }
  }

  /**
   * Returns the fragments built in init by index, so the page count is the length of rankTypes.
   */
  private class PeriodPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public PeriodPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public int getCount() {
      return fragments.size();
    }

  }
}
