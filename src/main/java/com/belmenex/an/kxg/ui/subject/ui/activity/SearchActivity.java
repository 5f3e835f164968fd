/*
 * Drives a search screen that shows matching users in a two-column grid with pull-to-refresh and
 * paging. The IME search action and the search button both trim the input and pass it to search(),
 * which stores the keyword and calls mRecy.refresh(). After a one-second delay, onRefresh clears
 * the list and requestData sends the device id, user id, keyword and offset through the presenter.
 * Results come back through the SearchContract.View callbacks: setData appends a page,
 * showIsEmptyMsg ends paging or reports no match, and showErrorMsg stops the spinners. Load-more
 * sends the current list size as the offset.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.SearchContract;
import com.belmenex.an.kxg.ui.subject.model.SearchModel;
import com.belmenex.an.kxg.ui.subject.presenter.SearchPresenter;
import com.belmenex.an.kxg.ui.subject.ui.adapter.SearchListAdapter;
import com.belmenex.an.kxg.util.SharedUtil;
import com.belmenex.an.kxg.widget.CusDeleteEditText;
import com.belmenex.an.kxg.widget.recycler.decoration.AlternatingSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.ToastUtil2;

/**
 * description：搜索
 */
public class SearchActivity extends BaseActivity<SearchPresenter, SearchModel> implements SearchContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_back)
    ImageView mBack;
    @BindView(R.id.toolbar_search)
    CusDeleteEditText mSearch;
    @BindView(R.id.search_recy)
    XRecyclerView mRecy;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * The adapter, setData, load-more and the click handler all work on the list held in services,
     * which onRefresh replaces with a new empty list.
     */
    private SearchListAdapter searchAdapter;
    private UserInfoBean userInfo;
    private List<ServiceBean> services;

    private String keyword;
    /**
     * Paging start sent with each request: 0 after a refresh, otherwise the number of items
     * already loaded.
     */
    private int offset = 0;
    private int spanCount = 2;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mBack.setImageResource(R.drawable.icon_back);
        mBack.setOnClickListener(NavListener);
        mSearch.setOnEditorActionListener(editorActionListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // requestData calls getUser_id on this object, so a user must be cached before any search
        // runs.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        initRecycler();
    }

    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        mRecy.setLayoutManager(manager);
        // 重置下拉加载样式
        mRecy.setRefreshProgressStyle(22);
        mRecy.setLoadingMoreProgressStyle(7);
        mRecy.setArrowImageView(R.drawable.icon_font_downgrey);
        services = new ArrayList<>();
        // The adapter is built over the same list object; later setData calls hand it whichever
        // list services currently holds.
        searchAdapter = new SearchListAdapter(services, this);
        searchAdapter.setOnItemClickListener(itemClickListener);
        mRecy.getDefaultFootView().setLoadingHint("宝宝正在努力加载...");
        mRecy.getDefaultFootView().setNoMoreHint("亲，已经到底了哦！");
        mRecy.setItemAnimator(new DefaultItemAnimator());
        // Spacing between grid cells is taken from the dp_6 dimension in pixels.
        mRecy.addItemDecoration(new AlternatingSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dp_6)));
        mRecy.setLoadingListener(loadingListener);
        mRecy.setAdapter(searchAdapter);
    }

    private void requestData() {
        // The device id is read from shared preferences and falls back to 0 when absent.
        int deviceId = (int) SharedUtil.getInstance(this).get(AppConstant.deviceId, 0);
        mPresenter.setRequest(SearchModel.getReqData(deviceId,
                userInfo.getUser_id(), keyword, offset));
    }

    /**
     * Both paths post their work one second later on a new Handler, so the request starts after
     * the delay rather than inside the callback.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() { //刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Resetting offset and swapping in an empty list before the request means a
                    // new search never mixes with the previous results, and the grid is cleared at
                    // once.
                    offset = 0;
                    services = null;
                    services = new ArrayList<>();
                    searchAdapter.setData(services);
                    searchAdapter.notifyDataSetChanged();
                    requestData();
                }
            }, 1000);
        }

        @Override
        public void onLoadMore() { //加载更多
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The next page starts after what is already shown: with 20 items loaded, the
                    // request asks from offset 20.
                    offset = services.size();
                    requestData();
                }
            }, 1000);
        }
    };

    @Override
    public void showStartDialog(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void showErrorMsg(String msg) {
        // Both spinners are stopped because the failed request may have come from either a refresh
        // or a load-more.
        mRecy.refreshComplete();
        mRecy.loadMoreComplete();
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        mRecy.refreshComplete();
        // A non-empty list means paging has reached its end; an empty one means the search matched
        // nothing, so the grid is redrawn empty and the footer text changes to the no-user
        // message.
        if (services.size() > 0) {
            mRecy.setNoMore(true);
        } else {
            searchAdapter.setData(services);
            searchAdapter.notifyDataSetChanged();
            mRecy.getDefaultFootView().setNoMoreHint("没有搜索到你要找的用户");
            mRecy.setNoMore(true);
        }
    }

    @Override
    public void setData(BaseRespBean bean) {
        mRecy.refreshComplete();
        mRecy.loadMoreComplete();
        // Each page is appended: after a refresh the list is empty, so 20 results give 20 items,
        // and a load-more of 20 more gives 40, making the next offset 40.
        Services data = (Services) bean.getData();
        services.addAll(data.getServices());
        searchAdapter.setData(services);
        searchAdapter.notifyDataSetChanged();
    }

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Only the search action is consumed by returning true; other actions return false so
            // the editor handles them as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = mSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ToastUtil2.getInstance().showToast("请输入你要搜索的关键字");
                } else {
                    search(search);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Runs the same check as the keyboard path: input that is empty after trimming shows a toast
     * instead of searching.
     */
    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        String search = mSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            ToastUtil2.getInstance().showToast("请输入你要搜索的关键字");
        } else {
            search(search);
        }
    }

    /**
     * The keyboard is hidden through the focused view's token, so a view must have focus here.
     * keyword is set before mRecy.refresh() because requestData reads it.
     */
    public void search(String search) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.keyword = search;
        // Runs the onRefresh path of loadingListener, which after its delay clears the list and
        // requests the first page with the new keyword.
        mRecy.refresh();
    }

    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes services directly, and that item's user_no opens its detail
            // screen.
            AnchorInfoActivity.start(SearchActivity.this, services.get(position).getUser_no());
        }
    };
}
