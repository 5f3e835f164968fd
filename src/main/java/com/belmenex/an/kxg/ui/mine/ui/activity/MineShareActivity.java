/*
 * Shows a paged list of the users invited by the logged-in user, with pull-to-refresh and
 * load-more. The offset field marks where the next page starts: refresh clears the list and resets
 * it to 0, and load-more sets it to the number of rows already held. Each page is requested by the
 * cached user's user_no and offset, and setData appends the rows it receives. An empty page either
 * ends paging or shows the empty text, depending on whether rows are already shown.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.contacts.model.RankModel;
import com.belmenex.an.kxg.ui.contacts.ui.adapter.RankAdapter;
import com.belmenex.an.kxg.ui.subject.contract.HomeContract;
import com.belmenex.an.kxg.ui.subject.model.HomeUserModel;
import com.belmenex.an.kxg.ui.subject.presenter.HomeUserPresenter;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 我的邀请
 */
public class MineShareActivity extends BaseActivity<HomeUserPresenter, HomeUserModel> implements HomeContract.View {

    @BindView(R.id.mine_share_recycler)
    XRecyclerView mRecycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private List<UserInfoBean> users;
    private RankAdapter rankAdapter;
    private UserInfoBean userInfo;
    /**
     * Starting index sent with each page request; it is only set inside the loading listener.
     */
    private int offset = 0;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("我的邀请");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_share;
    }

    @Override
    public void initView() {
        userInfo= (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        initRecycler();
    }

    private void initRecycler() {
        users = new ArrayList<>();
        rankAdapter = new RankAdapter(users, this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setRefreshProgressStyle(22);
        mRecycler.setLoadingMoreProgressStyle(11);
        mRecycler.setArrowImageView(R.drawable.icon_font_downgrey);
        mRecycler.getDefaultFootView().setLoadingHint("宝宝正在努力加载...");
        mRecycler.getDefaultFootView().setNoMoreHint("亲，已经到底了哦！");
        mRecycler.setAdapter(rankAdapter);
        mRecycler.setLimitNumberToCallLoadMore(3);
        mRecycler.addItemDecoration(new DefaultDividerDecoration());
        mRecycler.setLoadingListener(loadingListener);
        rankAdapter.setOnItemClickListener(itemClickListener);
    }

    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            //下拉刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reset before clearing so the reloaded first page starts at 0 and appends
                    // onto an empty list.
                    offset = 0;
                    users.clear();
                    rankAdapter.notifyDataSetChanged();
                    loadData();
                }
            }, 1000);
        }

        @Override
        public void onLoadMore() {//上拉加载
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The next page starts after the rows held, e.g. 20 rows loaded gives offset
                    // 20.
                    offset=users.size();
                    loadData();
                }
            }, 1000);
        }
    };
    //条目点击监听器
    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        // Row taps do nothing on this screen.
        @Override
        public void onItemClick(View v, int position) {

        }
    };
    //加载数据
    private void loadData(){
        if(userInfo!=null){
            mPresenter.setRequest(RankModel.getShareListData(userInfo.getUser_no(),offset));
        }

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The first load goes through refresh, so it runs the same reset path as a pull-down.
        mRecycler.refresh();
    }

    /**
     * No loading dialog here; the list's own refresh and footer indicators show progress.
     */
    @Override
    public void showStartDialog(Disposable disposable) {

    }

    @Override
    public void showErrorMsg(String msg) {
        mRecycler.refreshComplete();
        // Both indicators are stopped because an error can end either a refresh or a load-more.
        mRecycler.loadMoreComplete();
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        mRecycler.refreshComplete();
        // Rows already shown means paging has reached the end, so the footer switches to no-more;
        // with none, the empty text and message are shown instead.
        if (users.size() > 0) {
            mRecycler.setNoMore(true);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(msg);
        }
    }

    @Override
    public void setData(BaseRespBean bean) {
        tvEmpty.setVisibility(View.GONE);
        mRecycler.refreshComplete();
        mRecycler.loadMoreComplete();
        Services data = (Services) bean.getData();
        // Pages are appended, so correct order depends on refresh clearing the list first.
        users.addAll(data.getUsers());
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity after the superclass's onCreate.
        ButterKnife.bind(this);
    }

}
