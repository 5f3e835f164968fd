/*
 * Shows a two-column grid of users for a sort value and a show-type key read from its arguments.
 * initView reads the cached user info and the arguments, then configures the recycler, and the
 * first visible moment calls refresh on it. Data comes back through HomeContract.View. setData
 * closes both loading states and replaces the list, while the error and empty callbacks only close
 * those states. The creator must supply arguments under the keys home_sort and home_show_type_key.
 */
package com.belmenex.an.kxg.ui.subject.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseFragment;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.HomeContract;
import com.belmenex.an.kxg.ui.subject.model.HomeUserModel;
import com.belmenex.an.kxg.ui.subject.presenter.HomeUserPresenter;
import com.belmenex.an.kxg.ui.subject.ui.adapter.HomeUserAdapter;
import com.belmenex.an.kxg.widget.recycler.decoration.ItemSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeUserFragment extends BaseFragment<HomeUserPresenter, HomeUserModel> implements HomeContract.View {
    @BindView(R.id.home_user_recycler)
    XRecyclerView mRecycler;

    private HomeUserAdapter adapter;
    /**
     * The adapter receives this same list, and setData refills it in place before notifying.
     */
    private List<UserInfoBean> users;

    private UserInfoBean userInfo;
    private String sort;
    private String showTypeKey;

    // Never assigned, so no loading or item click callbacks are registered
    XRecyclerView.LoadingListener loadingListener;

    BaseRecycAdapter.OnItemClickListener itemClickListener;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_user;
    }

    @Override
    public void initView() {
        this.userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        // getArguments must be non-null here, or this call throws.
        this.sort = getArguments().getString("home_sort");
        this.showTypeKey = getArguments().getString("home_show_type_key");
        setupRecycler();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (mRecycler != null) {
            mRecycler.refresh();
        }
    }

    private void setupRecycler() {
        users = new ArrayList<>();
        adapter = new HomeUserAdapter(users, getActivity());
        // The same span count of 2 is used for item spacing.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecycler.setLayoutManager(manager);
        mRecycler.setRefreshProgressStyle(22);
        mRecycler.setLoadingMoreProgressStyle(11);
        mRecycler.setArrowImageView(R.drawable.icon_font_downgrey);
        mRecycler.getDefaultFootView().setLoadingHint("宝宝正在努力加载...");
        mRecycler.getDefaultFootView().setNoMoreHint("亲，已经到底了哦！");
        mRecycler.setAdapter(adapter);
        mRecycler.setLimitNumberToCallLoadMore(3);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_6);
        mRecycler.addItemDecoration(new ItemSpaceDecoration(space, manager.getSpanCount()));
        mRecycler.setLoadingListener(loadingListener);
        adapter.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showStartDialog(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void showErrorMsg(String msg) {
        // The message is not shown; both states are closed because the fragment does not record
        // which kind of request was made.
        mRecycler.refreshComplete();
        mRecycler.loadMoreComplete();
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        mRecycler.refreshComplete();
        mRecycler.loadMoreComplete();
    }

    @Override
    public void setData(BaseRespBean bean) {
        mRecycler.refreshComplete();
        mRecycler.loadMoreComplete();
        // The response data is cast to Services, so any other payload type throws
        // ClassCastException.
        List<UserInfoBean> list= ((Services)bean.getData()).getUsers();
        // Results replace the previous users, so a repeated refresh does not add them again.
        users.clear();
        users.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
