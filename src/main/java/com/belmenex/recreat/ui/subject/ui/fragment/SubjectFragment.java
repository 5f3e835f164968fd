/*
 * Home page listing services in a two-column pull-to-refresh XRecyclerView, with an ad carousel
 * header when the cached config has ads. initView reads the cached config and user info, and may
 * show a user whose status equals status_forbit a dialog that exits the process. It then builds
 * the list and triggers a refresh. Refresh and load-more both wait one second and call
 * requestServices, with offset at 0 or the current item count. isRefreshing tells setData whether
 * to clear the list before appending. Banner taps on ads of the business type open AdvertActivity
 * with that ad's website.
 */
package com.belmenex.recreat.ui.subject.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.recycler.decoration.SpaceItemDecoration;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.HomeContract;
import com.belmenex.an.kxg.ui.subject.model.HomeServiceModel;
import com.belmenex.an.kxg.ui.subject.presenter.HomeServicePresenter;
import com.belmenex.an.kxg.ui.subject.ui.activity.AdvertActivity;
import com.belmenex.recreat.ui.subject.ui.activity.SubjectDetailsActivity;
import com.belmenex.an.kxg.ui.subject.ui.adapter.ServiceListAdapter;
import com.belmenex.an.kxg.util.BannerUtil;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.StatusEnum;

import java.util.ArrayList;
import java.util.List;

import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter.OnItemClickListener;
import com.belmenex.an.kxg.base.BaseFragment;
import zzr.com.common.util.DeviceInfo;
import zzr.com.common.util.ToastUtil;

import io.reactivex.disposables.Disposable;

public class SubjectFragment extends BaseFragment<HomeServicePresenter, HomeServiceModel> implements HomeContract.View {

    @BindView(R.id.home_rec) XRecyclerView mRecy;

    // item click key
    public static String serviceIdKey = "ser_id";

    /**
     * Number of grid columns in the service list.
     */
    private int spanCount = 2;
    /**
     * Paging start sent with each request: 0 on refresh and services.size() on load-more, so with
     * 20 items loaded the next page starts at 20.
     */
    private int offset = 0;
    /**
     * Set by the delayed refresh or load-more runnable and read by setData to choose between
     * replace and append.
     */
    private boolean isRefreshing;


    // User and APPConfig
    private UserInfoBean userInfo;
    /**
     * Read from mACache in loadUserAndConfig; when nothing is cached it stays null, which skips
     * the banner header and banner click handling.
     */
    private ConfigBean config;

    private List<ServiceBean> services;
    private ServiceListAdapter adapter;

    /**
     * 首页轮播map
     */
    private Banner banner;
    com.youth.banner.listener.OnBannerListener bannerClickListener = new com.youth.banner.listener.OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // position indexes config.getAds() in the same order in which showBanner passed the
            // URLs, so it maps to the tapped ad; ads of any other type do nothing.
            if (config != null && AppConstant.business.equals(config.getAds().get(position).getType())){
                Intent intent = new Intent(getActivity(), AdvertActivity.class);
                intent.putExtra(AdvertActivity.EXTRA_WEBSITE, config.getAds().get(position).getWebsite());
                startActivity(intent);
            }
        }
    };



    @Override
    public int getLayoutId() {
        return R.layout.fragment_subject;
    }

    @Override
    public void initView() {
        // load data from local cache.
        loadUserAndConfig();
        setupRecyclerView();
    }

    private void loadUserAndConfig() {
        config = (ConfigBean) mACache.getAsObject(AppConstant.configKey);
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);

        checkForbiddenStatus();
    }

    private void checkForbiddenStatus() {
        if (userInfo != null && userInfo.getStatus() == StatusEnum.status_forbit.getValue()) {

            CircleDialogUtil.onConfirmDialog(getActivity(), userInfo.getComments(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming ends the whole process, not just this screen.
                            System.exit(0);
                        }
                    });
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    private void requestServices(){
        // No request is sent when there is no cached user info or no presenter.
        if (userInfo!=null && mPresenter!=null){
            mPresenter.setRequest(HomeServiceModel.getReqData(null, 0, userInfo.getUser_id(), null, offset));
        }
    }

    public void showBanner(ConfigBean config) {
        List<String> list = new ArrayList<>();
        // Without ads the URL list stays empty, and with a null config the carousel is not started
        // at all.
        if (config!=null && config.getAds()!=null && config.getAds().size()>0){
            for (int i = 0; i < config.getAds().size(); i++) {
                list.add(config.getAds().get(i).getPict_url());
            }
        }
        if (config!=null){
            BannerUtil.start(banner, list).setOnBannerListener(bannerClickListener);
        }
    }

    private void setupRecyclerView() {
        services = new ArrayList<>();
        adapter = new ServiceListAdapter(services, getActivity(), false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecy.setLayoutManager(layoutManager);
        mRecy.setRefreshProgressStyle(22);
        mRecy.setLoadingMoreProgressStyle(7);
        mRecy.setArrowImageView(R.drawable.icon_font_downgrey);
        // The banner header is added only when the cached config has at least one ad; otherwise
        // the banner field stays null.
        if (config!=null && config.getAds()!=null && config.getAds().size()>0) {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_list_banner,
                    (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            banner = (Banner) header.findViewById(R.id.item_banner);
            showBanner(config);
            mRecy.addHeaderView(header);
        }
        mRecy.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10)));
        adapter.setOnItemClickListener(itemClickListener);
        mRecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Offset reset and the refreshing flag are set inside the delayed
                        // runnable, just before the request goes out.
                        offset = 0;
                        isRefreshing = true;
                        requestServices();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Load-more takes its offset at once, before the one second delay, from the number
                // of items already shown.
                offset = services.size();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefreshing = false;
                        requestServices();
                    }
                }, 1000);
            }
        });

        mRecy.setAdapter(adapter);
        mRecy.refresh();
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getActivity(), SubjectDetailsActivity.class);
            // position indexes services, the same list the adapter shows.
            intent.putExtra(serviceIdKey, services.get(position).getService_id());
            startActivity(intent);
            Log.d("SubjectFragment", DeviceInfo.getAppName(getActivity()) + "");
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

    /**
     * No loading dialog here; progress is shown by the list's refresh and load-more indicators.
     */
    @Override
    public void showStartDialog(Disposable disposable) {

    }

    @Override
    public void showErrorMsg(String msg) {

        ToastUtil.show(msg);
        if (mRecy!=null){
            // Both indicators are ended, since the failed request could have come from either a
            // refresh or a load-more.
            mRecy.refreshComplete();
            mRecy.loadMoreComplete();
        }
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        if (mRecy!=null){
            // setNoMore(true) stops further load-more until a successful refresh resets it in
            // setData.
            mRecy.setNoMore(true);
            mRecy.refreshComplete();
            mRecy.loadMoreComplete();
        }
    }

    @Override
    public void setData(BaseRespBean data) {
        if (mRecy!=null){
            mRecy.refreshComplete();
            mRecy.loadMoreComplete();
        }
        // A refresh replaces the list, while a load-more appends: 20 items plus a page of 10 gives
        // 30.
        if (isRefreshing) {
            services.clear();
            mRecy.setNoMore(false);//刷新成功后需要重置掉loading more的状态
        }
        // The cast expects the payload to be a Services object; any other type throws
        // ClassCastException.
        Services s = (Services) data.getData();
        for (ServiceBean service : s.getServices()) {

            services.add(service);
        }
        // The adapter receives the same list instance, then notifyDataSetChanged redraws every
        // row.
        adapter.setData(services);
        adapter.notifyDataSetChanged();
    }

}
