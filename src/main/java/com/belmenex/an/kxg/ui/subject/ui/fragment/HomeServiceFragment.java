/*
 * Shows one paged grid of services for a sort value and a show-type key read from its arguments,
 * with an ad banner header when the cached config has ads. initView loads the cached config and
 * user info, builds the recycler, and may show a blocking dialog. The first time the fragment is
 * visible it calls refresh, whose loading listener sends the request through the presenter after a
 * one-second delay. Results come back through the HomeContract.View callbacks. They replace or
 * append to the list depending on isRefreshing, then close the matching refresh or load-more
 * state.
 */
package com.belmenex.an.kxg.ui.subject.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseFragment;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.HomeContract;
import com.belmenex.an.kxg.ui.subject.model.HomeServiceModel;
import com.belmenex.an.kxg.ui.subject.presenter.HomeServicePresenter;
import com.belmenex.an.kxg.ui.subject.ui.activity.AdvertActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.belmenex.an.kxg.ui.subject.ui.adapter.ServiceListAdapter;
import com.belmenex.an.kxg.util.BannerUtil;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.SharedUtil;
import com.belmenex.an.kxg.util.StatusEnum;
import com.belmenex.an.kxg.widget.recycler.decoration.ItemSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.ToastUtil2;

public class HomeServiceFragment extends BaseFragment<HomeServicePresenter, HomeServiceModel> implements HomeContract.View {
  @BindView(R.id.home_rec)
  XRecyclerView mRecy;

  private Banner banner;

  private ServiceListAdapter adapter;
  private UserInfoBean userInfo;
  private ConfigBean config;

  private List<ServiceBean> services;
  private String showTypeKey;//当前首页TAB状态--标识
  private String sort;

  /**
   * Holds the kind of request started last. The response callbacks read it to decide whether to
   * clear the list and which XRecyclerView state to finish.
   */
  private boolean isRefreshing;

  private int spanCount = 2;
  /**
   * Offset sent with each request. It is 0 for a refresh and services.size() for load more, so
   * with 20 items on screen the next request asks from 20.
   */
  private int page = 0;

  /**
   * Returns a new fragment instead of configuring this one. The argument keys must match the ones
   * read in loadCache.
   */
  public HomeServiceFragment newInstance(String sort, String showTypeKey) {
    HomeServiceFragment fragment = new HomeServiceFragment();
    Bundle bundle = new Bundle();
    bundle.putString("home_sort", sort);
    bundle.putString("home_show_type_key", showTypeKey);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_service;
  }

  @Override
  public void initView() {
    // loadCache must run before setupRecycler, which reads config for the banner and userInfo for
    // the adapter's free flag.
    loadCache();
    setupRecycler();
    showForbiddenDialog();
  }

  @Override
  protected void onFragmentFirstVisible() {
    super.onFragmentFirstVisible();
    if (mRecy != null) {
      // Starts the pull-to-refresh, whose loading listener then requests page 0.
      mRecy.refresh();
    }
  }

  private void loadCache() {
    // Either cached object may be null. A null config means no banner header, and a null userInfo
    // means requests carry user id 0 and no forbidden check.
    this.config = (ConfigBean) mACache.getAsObject(AppConstant.configKey);
    this.userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
    this.showTypeKey = getArguments().getString("home_show_type_key");
    this.sort = getArguments().getString("home_sort");
  }

  private void showForbiddenDialog() {
    if (userInfo != null) {
      // For a forbidden account, a confirm dialog shows the account's comments, and confirming
      // ends the whole process with System.exit(0).
      if (userInfo.getStatus() == StatusEnum.status_forbit.getValue()) {
        CircleDialogUtil.onConfirmDialog(getActivity(), userInfo.getComments(), new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            System.exit(0);
          }
        });
      }
    }
  }

  @Override
  public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  private void requestServices() {
    int userId = 0;
    if (userInfo != null) {
      userId = userInfo.getUser_id();
    }
    if (mPresenter != null&&getActivity()!=null) {
      // The device id comes from shared preferences, defaulting to 0 when none was stored.
      int deviceId = (int) SharedUtil.getInstance(getActivity()).get(AppConstant.deviceId, 0);
      mPresenter.setRequest(HomeServiceModel.getReqData(sort, deviceId, userId, showTypeKey, page));
    }
  }

  /**
   * 显示轮播
   */
  public void showBanners(ConfigBean config) {
    // Ad picture URLs are collected in list order, so banner position i matches
    // config.getAds().get(i) in bannerClickListener.
    List<String> images = new ArrayList<>();
    if (config != null) {
      if ((config.getAds() != null) && (config.getAds().size() > 0)) {
        for (int i = 0; i < config.getAds().size(); i++) {
          images.add(config.getAds().get(i).getPict_url());
        }
      }
    }
    if (config != null) {
      BannerUtil.start(banner, images).setOnBannerListener(bannerClickListener);
    }
  }

  /**
   * RecyclerView startup
   */
  private void setupRecycler() {
    // The adapter receives this same list, and setData later clears and fills it in place.
    services = new ArrayList<>();
    // Without cached user info the adapter is built as not free.
    adapter = new ServiceListAdapter(services, getActivity(), userInfo != null && userInfo.isIs_free());

    GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
    mRecy.setLayoutManager(manager);
    mRecy.setRefreshProgressStyle(22);
    mRecy.setLoadingMoreProgressStyle(11);
    mRecy.setArrowImageView(R.drawable.icon_font_downgrey);
    mRecy.getDefaultFootView().setLoadingHint("宝宝正在努力加载...");
    mRecy.getDefaultFootView().setNoMoreHint("亲，已经到底了哦！");
    // The banner header is added only when the cached config holds at least one ad; otherwise
    // banner stays null.
    if (config!=null&&(config.getAds() != null) && (config.getAds().size() > 0)) {
      View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_list_banner, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
      banner = (Banner) headView.findViewById(R.id.item_banner);
      showBanners(config);
      mRecy.addHeaderView(headView);
    }
    mRecy.setLimitNumberToCallLoadMore(3);
    int space = getResources().getDimensionPixelSize(R.dimen.dp_6);
    // Spacing is computed for the manager's span count, which is spanCount, 2.
    mRecy.addItemDecoration(new ItemSpaceDecoration(space, manager.getSpanCount()));
    adapter.setOnItemClickListener(itemClickListener);
    mRecy.setLoadingListener(loadingListener);
    mRecy.setAdapter(adapter);
  }

  //XRecylerView 刷新接口
  XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {

    @Override
    public void onRefresh() {
      // The page reset and the refreshing flag are set inside the delayed runnable, right before
      // the request goes out.
      new Handler().postDelayed(new Runnable() {
        public void run() {
          page = 0;
          isRefreshing = true;
          requestServices();
        }
      }, 1000);
    }

    @Override
    public void onLoadMore() {
      // The offset is taken when the load starts, from the items already shown, before the
      // one-second delay.
      page = services.size();
      new Handler().postDelayed(new Runnable() {
        public void run() {
          isRefreshing = false;
          requestServices();
        }
      }, 1000);
    }
  };

  com.youth.banner.listener.OnBannerListener bannerClickListener = new com.youth.banner.listener.OnBannerListener() {
    public void OnBannerClick(int position) {
      if (config != null) {
        // Only ads whose type equals AppConstant.business open AdvertActivity with the ad's
        // website; taps on other ad types do nothing.
        if (AppConstant.business.equals(config.getAds().get(position).getType())) {
          Intent intent = new Intent(getActivity(), AdvertActivity.class);
          intent.putExtra(AdvertActivity.EXTRA_WEBSITE, config.getAds().get(position).getWebsite());
          startActivity(intent);
        }
      }
    }
  };

  BaseRecycAdapter.OnItemClickListener itemClickListener =new BaseRecycAdapter.OnItemClickListener(){
    @Override
    public void onItemClick(View view, int position) {
        // position indexes services, the list the adapter shows, and the tapped item's user_no
        // opens its anchor page.
        AnchorInfoActivity.start(getActivity(),services.get(position).getUser_no());
    }
  };

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  //---------->实现View
  @Override
  public void showStartDialog(io.reactivex.disposables.Disposable disposable) {

  }

  @Override
  public void showErrorMsg(String msg) {
    // The message is toasted, and then the indicator belonging to the last request kind is closed.
    ToastUtil2.getInstance().showToast(msg);
    if (mRecy != null) {
      if (isRefreshing) {
        mRecy.refreshComplete();
      } else {
        mRecy.loadMoreComplete();
      }
    }
  }

  @Override
  public void showIsEmptyMsg(String msg) {
    // An empty refresh only stops the spinner and leaves the list as it was. An empty load-more
    // marks the list as having no more data.
    if (mRecy != null) {
      if (isRefreshing) {
        mRecy.refreshComplete();
      } else {
        mRecy.setNoMore(true);
      }
    }
  }

  @Override
  public void setData(BaseRespBean bean) {
    // A refresh clears the list before appending, and load more only appends. With 20 shown, a
    // load-more returning 10 gives 30, while a refresh returning 10 gives 10.
    if (isRefreshing) {
      services.clear();
    }
    // The response data is cast to Services, so any other payload type throws ClassCastException
    // here.
    List<ServiceBean> list = ((Services) bean.getData()).getServices();
    services.addAll(list);
    adapter.setData(services);
    adapter.notifyDataSetChanged();
    if (mRecy != null) {
      if (isRefreshing) {
        mRecy.refreshComplete();
      } else {
        // Only load-more can set the no-more state, and it does so when an empty page comes back.
        if (list.size() > 0) {
          mRecy.loadMoreComplete();
        } else {
          mRecy.setNoMore(true);
        }
      }
    }
  }
}
