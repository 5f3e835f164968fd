/*
 * One ranking list for a rank type and a period passed as fragment arguments. The first time the
 * fragment becomes visible it starts a pull-to-refresh, and one second later the refresh asks the
 * presenter for the list. setListData puts the first three users into a podium header and the rest
 * into the adapter. Taps on the podium or on a row go to onUserClick: sellers open the anchor
 * page, and others open a chat unless they are the current user. Error and empty responses show
 * tvEmpty.
 */
package com.belmenex.an.kxg.ui.contacts.ui.rank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseFragment;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.RichBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.contacts.contract.RankContract;
import com.belmenex.an.kxg.ui.contacts.model.RankModel;
import com.belmenex.an.kxg.ui.contacts.presenter.RankPresenter;
import com.belmenex.an.kxg.ui.contacts.ui.adapter.RankAdapter;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.belmenex.an.kxg.util.GildeUtil;
import com.belmenex.an.kxg.util.LayoutUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import zzr.com.common.util.ToastUtil2;

/**
 * 排行榜列表
 */
public class RankListFragment extends BaseFragment<RankPresenter, RankModel> implements RankContract.View {
  private String simpleName = getClass().getSimpleName();
  @BindView(R.id.rank_recycler)
  XRecyclerView mRecycler;
  @BindView(R.id.tv_empty)
  TextView tvEmpty;

  private UserInfoBean currentUser;
  private String rankType, periodType;
  private List<UserInfoBean> users;
  private RankAdapter adapter;

  private final String periodKey = "period_type";
  /**
   * Listed in display order, left to right: second, first, third, matching the order setListData
   * gives heads.
   */
  private int[] crownIcons = new int[] {
      R.drawable.icon_number_two_crown,
      R.drawable.icon_number_one_crown,
      R.drawable.icon_number_three_crown
  };
  /**
   * Guards only the header insertion; the header view is refilled on every load.
   */
  private boolean headerAdded = false;
  /**
   * Inflated once and reused, so a refresh changes the header in place instead of adding another.
   */
  private View rankHeadView;

  /**
   * Called on an instance; it builds a new fragment whose arguments readArguments reads back with
   * the same keys.
   */
  public RankListFragment newInstance(String rankType, String periodType) {
    RankListFragment fragment = new RankListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("rank_type", rankType);
    bundle.putString(periodKey, periodType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_rank_list;
  }

  /**
   * readArguments runs first, so currentUser and both types are set before any refresh can fire.
   */
  @Override public void initView() {
    readArguments();
    initRecycler();
  }

  /**
   * 添加排行榜的头部view
   */
  private void addRankHead(final List<UserInfoBean> heads) {
    // The head view is inflated once and added to the recycler once; later loads refill it.
    if (rankHeadView == null) {
      rankHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.rank_list_head, null);
    }
    final  View headView = rankHeadView;
    final LinearLayout headLayout = (LinearLayout) headView.findViewById(R.id.rank_head_layout);
    // Clearing the old podium items keeps repeated loads from stacking them.
    headLayout.removeAllViews();
    ImageView headImage = (ImageView) headView.findViewById(R.id.rank_head_image);
    for (int i = 0; i < heads.size(); i++) {
      // 添加各个头部条目
      View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_rank_list_head, null);
      final int index =  i;
      FrameLayout frame = (FrameLayout) itemView.findViewById(R.id.item_rank_frame);
      ImageView rect = (ImageView) itemView.findViewById(R.id.rank_head_rect);
      // 设置固定宽度，等分屏幕
      LayoutUtil.setRankHeadViewWidth(frame, getActivity());
      // 设置边距
      LayoutUtil.setRankHeadChildPading(frame, getResources().getDimensionPixelOffset(R.dimen.dp_10), i);
      // 设置台子的颜色和高度，从左到右
      if (i == 0) {
        rect.setBackgroundResource(R.color.rank_two);
        LayoutUtil.setRankHeadChild(rect, getResources().getDimensionPixelOffset(R.dimen.rank_rect_two_height));
      } else if (i == 1) {
        rect.setBackgroundResource(R.color.rank_one);
        // Only the slot 1 user sets the blurred background image, so with fewer than two heads
        // that image is not changed.
        GildeUtil.onRankHeaderBlurImage(headImage, heads.get(i).getUrl());
        LayoutUtil.setRankHeadChild(rect, getResources().getDimensionPixelOffset(R.dimen.rank_rect_one_height));
      } else {
        rect.setBackgroundResource(R.color.rank_three);
        LayoutUtil.setRankHeadChild(rect, getResources().getDimensionPixelOffset(R.dimen.rank_rect_three_height));
      }
      // 设置头像、皇冠、名称和魅力值
      bindHeadItem(heads.get(i), i, itemView);
      // 设置点击事件
      frame.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // The captured final index makes each frame open the user shown in it.
          onUserClick(heads.get(index));
        }
      });
      // 把各个的Item添加进条目的頭部
      headLayout.addView(itemView);
    }

    // The header is added to the recycler only on the first load, because setListData sets
    // headerAdded only after this call returns.
    if (!headerAdded) {
      mRecycler.addHeaderView(headView);
    }
  }

  /**
   * 点击事件
   */
  private void onUserClick(UserInfoBean user) {
    if (user.isIs_seller()) {
      // 是主播，进入详情页
      AnchorInfoActivity.start(getActivity(), user.getUser_no());
    } else {
      // Users are matched by user_no; with no cached user the chat always opens.
      if (currentUser != null && currentUser.getUser_no().equals(user.getUser_no())) {
        ToastUtil2.getInstance().showToast("自己不能和自己聊天");
      } else {
        // 不是主播，直接进聊天室
        ChatActivity.start(getActivity(), false, user.getUser_no(), null);
      }
    }
  }

  /**
   * 绑定头部item
   */
  @SuppressLint("SetTextI18n") private void bindHeadItem(UserInfoBean user, int position, View view) {
    ImageView headImg = (ImageView) view.findViewById(R.id.rank_head_avatar);
    ImageView hatImg = (ImageView) view.findViewById(R.id.rank_head_hat);
    TextView nameTv = (TextView) view.findViewById(R.id.rank_head_name);
    TextView hotValueTv = (TextView) view.findViewById(R.id.rank_head_popularity);
    GildeUtil.onRankHeaderImage(headImg, user.getUrl());
    // The crown is picked by display slot, not by rank, which is why crownIcons is in display
    // order.
    hatImg.setImageResource(crownIcons[position]);
    nameTv.setText(user.getNickname());
    hotValueTv.setText("魅力值:" + user.getPopularity());
  }

  /**
   * 初始化recycler
   */
  private void initRecycler() {
    mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    // 分割线
    mRecycler.addItemDecoration(new DefaultDividerDecoration());
    mRecycler.setRefreshProgressStyle(22);
    mRecycler.setLoadingMoreEnabled(false);// 禁止上拉加载
    mRecycler.setArrowImageView(R.drawable.icon_font_downgrey);// 设置下拉图
    mRecycler.setLoadingListener(loadListener);
    // The adapter keeps this list, and setListData changes it in place, so it must not be
    // replaced.
    users = new ArrayList<>();
    adapter = new RankAdapter(users, getActivity());
    mRecycler.setAdapter(adapter);
    adapter.setOnItemClickListener(itemClickListener);
  }

  // 刷新与加载监听
  XRecyclerView.LoadingListener loadListener = new XRecyclerView.LoadingListener() {

    @Override public void onRefresh() {
      // 下拉刷新
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          if (currentUser != null) {
            mPresenter.setListRequest(RankModel.getListData(currentUser.getUser_no(), rankType, periodType));
          }
        }
      }, 1000);
    }

    @Override
    public void onLoadMore() {
    }
  };

  private void readArguments() {
    // The arguments must have been set by newInstance, and the literal keys must match the ones
    // written there.
    rankType = getArguments().getString("rank_type");
    periodType = getArguments().getString(periodKey);
    currentUser = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
  }

  @Override protected void onFragmentFirstVisible() {
    super.onFragmentFirstVisible();
    // The first load happens only when this page is first shown, through onRefresh.
    mRecycler.refresh();
  }

  @Override public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  /**
   * There is no dialog here; the pull-to-refresh indicator shows progress instead.
   */
  @Override
  public void showStartDialog(Disposable mDisposable) {

  }

  @Override
  public void showErrorMsg(String s) {
    // Errors and empty results both show the message and stop the refresh; rows already loaded
    // stay.
    tvEmpty.setVisibility(View.VISIBLE);
    tvEmpty.setText(s);
    mRecycler.refreshComplete();
  }

  @Override
  public void showIsEmptyMsg(String s) {
    tvEmpty.setVisibility(View.VISIBLE);
    tvEmpty.setText(s);
    mRecycler.refreshComplete();
  }

  @Override
  public void setListData(BaseRespBean<RichBean> butterListBaseRespBean) {
    tvEmpty.setVisibility(View.GONE);
    mRecycler.refreshComplete();
    users.clear();
    // The second user goes in front, so users u0, u1, u2 give heads [u1, u0, u2] with u0 in the
    // middle slot, two users give [u1, u0], and users from index 3 on fill the list.
    List<UserInfoBean> heads = new ArrayList<>(3);
    for (int i = 0; i < butterListBaseRespBean.getData().getUsers().size(); i++) {
      if (i < 3) {
        if (i == 1) {
          heads.add(0, butterListBaseRespBean.getData().getUsers().get(i));
        } else {
          heads.add(butterListBaseRespBean.getData().getUsers().get(i));
        }
      } else {
        users.add(butterListBaseRespBean.getData().getUsers().get(i));
      }
    }
    // The rows are redrawn before the header is rebuilt.
    adapter.notifyDataSetChanged();
    addRankHead(heads);
    headerAdded = true;
  }

  /** 条目点击事件 */
  BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View view, int position) {
      // 点击排行列表
      onUserClick(users.get(position));
    }
  };
}
