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
import com.belmenex.recreat.decoration.SpaceItemDecoration;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.ConfigBean;
import com.belmenex.recreat.bean.SubjectBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.subject.contract.SubjectContract;
import com.belmenex.recreat.ui.subject.model.SubjectModel;
import com.belmenex.recreat.ui.subject.presenter.SubjectPresenter;
import com.belmenex.recreat.ui.subject.ui.activity.AdvertActivity;
import com.belmenex.recreat.ui.subject.ui.activity.SubjectDetailsActivity;
import com.belmenex.recreat.ui.subject.ui.adapter.SubjectListAdapter;
import com.belmenex.recreat.util.BannerUtil;
import com.belmenex.recreat.util.CircleDialogUtil;
import com.belmenex.recreat.util.StatusEnum;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.adapter.BaseRecyclerAdapter.ItemClickListener;
import zzr.com.common.base.BaseFragment;
import zzr.com.common.util.AppUtil;
import zzr.com.common.util.ToastUtil;

/**
 * Two-column list of services with an optional ad banner header, pull to refresh and paging by
 * offset.
 */
public class SubjectFragment extends BaseFragment<SubjectPresenter, SubjectModel> implements SubjectContract.View {

    @BindView(R.id.home_rec) XRecyclerView mRecy;

    // item click key
    public static String serviceIdKey = "ser_id";

    private int spanCount = 2;
    /**
     * Index of the first service to request; 0 on refresh, current list size on load more.
     */
    private int offset = 0;
    /**
     * Decides whether setData replaces the list (refresh) or appends to it (load more).
     */
    private boolean isRefreshing;


    // User and APPConfig
    private UserInfoBean userInfo;
    private ConfigBean config;

    private List<SubjectBean.ServicesBean> services;
    private SubjectListAdapter adapter;

    /**
     * 首页轮播map
     */
    private Banner banner;
    /**
     * Only ads of web type open a page; other types do nothing on click.
     */
    com.youth.banner.a.b_2 bannerClickListener = new com.youth.banner.a.b_2() {
        @Override
        public void OnBannerClick(int position) {
            if (config != null && AppConstants.ADS_TYPE_WEB.equals(config.getAds().get(position).getType())){
                Intent intent = new Intent(getActivity(), AdvertActivity.class);
                intent.putExtra(AdvertActivity.websiteKey, config.getAds().get(position).getWebsite());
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
        config = (ConfigBean) mACache.getAsObject(AppConstants.CACHE_CONFIG);
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.CACHE_USER_INFO);

        checkForbiddenStatus();
    }

    private void checkForbiddenStatus() {
        if (userInfo != null && userInfo.getStatus() == StatusEnum.status_forbit.getValue()) {

            CircleDialogUtil.onConfirmDialog(getActivity(), userInfo.getComments(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A forbidden user can only leave: confirming ends the whole process.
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
        // Without a cached user no request is made, so the list stays empty.
        if (userInfo!=null && mPresenter!=null){
            mPresenter.setRequest(SubjectModel.getReqData(userInfo.getUser_id(), offset));
        }
    }

    public void showBanner(ConfigBean config) {
        List<String> list = new ArrayList<>();
        if (config!=null && config.getAds()!=null && config.getAds().size()>0){
            for (int i = 0; i < config.getAds().size(); i++) {
                list.add(config.getAds().get(i).getPict_url());
            }
        }
        if (config!=null){
            // Click positions map to config.getAds() by index, matching the list built above.
            BannerUtil.start(banner, list).a(bannerClickListener);
        }
    }

    private void setupRecyclerView() {
        services = new ArrayList<>();
        adapter = new SubjectListAdapter(services, getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mRecy.setLayoutManager(layoutManager);
        mRecy.setRefreshProgressStyle(22);
        mRecy.setLoadingMoreProgressStyle(7);
        mRecy.setArrowImageView(R.drawable.icon_font_downgrey);
        // The header and banner exist only when ads are present; otherwise banner stays null.
        if (config!=null && config.getAds()!=null && config.getAds().size()>0) {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_list_banner,
                    (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            banner = (Banner) header.findViewById(R.id.item_banner);
            showBanner(config);
            mRecy.n(header);
        }
        mRecy.a(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10)));
        adapter.setOnItemClickListener(itemClickListener);
        mRecy.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh waits one second, then resets paging.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset = 0;
                        isRefreshing = true;
                        requestServices();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Offset is set now, from the list size at the time the user scrolls.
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
        // Starts a refresh at once, so the first page comes through the same path as pull to
        // refresh.
        mRecy.A();
    }

    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(getActivity(), SubjectDetailsActivity.class);
            // Position is used as an index into services.
            intent.putExtra(serviceIdKey, services.get(position).getService_id());
            startActivity(intent);
            Log.d("SubjectFragment", AppUtil.getAppInfo() + "");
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

    @Override
    public void showStartDialog(a.a.b.b_2 disposable) {

    }

    @Override
    public void showErrorMsg(String msg) {

        ToastUtil.getInstance().show(msg);
        if (mRecy!=null){
            // Both loading states are ended so a failed request does not leave a spinner.
            mRecy.B();
            mRecy.z();
        }
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        if (mRecy!=null){
            // An empty reply stops further load more until a refresh resets it.
            mRecy.setNoMore(true);
            mRecy.B();
            mRecy.z();
        }
    }

    @Override
    public void setData(BaseRespBean data) {
        if (mRecy!=null){
            mRecy.B();
            mRecy.z();
        }
        if (isRefreshing) {
            // Clearing only on refresh keeps appended pages during load more.
            services.clear();
            mRecy.setNoMore(false);//刷新成功后需要重置掉loading more的状态
        }
        SubjectBean s = (SubjectBean) data.getData();
        for (SubjectBean.ServicesBean service : s.getServices()) {
            services.add(service);
        }
        adapter.setData(services);
        adapter.notifyDataSetChanged();
    }

}
