/*
 * Searches services by keyword and shows the hits in a two-column grid with pull-to-refresh and
 * load-more paging. A new search starts from the keyboard search action, a tap on tv_search or a
 * pull; each of these resets offset to 0 and sets refreshing. Load-more instead sets offset to the
 * current list size and clears refreshing. search() hands the cached user id, the keyword and the
 * offset to the presenter, which answers through showStartDialog, setData, showErrorMsg or
 * showIsEmptyMsg. setData replaces or extends the shared services list depending on refreshing,
 * and a tap on an item opens SubjectDetailsActivity for that entry.
 */
package com.belmenex.recreat.ui.subject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.SubjectBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.decoration.GridSpacingItemDecoration;
import com.belmenex.recreat.ui.subject.contract.SearchContract;
import com.belmenex.recreat.ui.subject.model.SearchModel;
import com.belmenex.recreat.ui.subject.presenter.SearchPresenter;
import com.belmenex.recreat.ui.subject.ui.adapter.SearchListAdapter;
import com.belmenex.recreat.ui.subject.ui.fragment.SubjectFragment;
import com.belmenex.recreat.widget.CusDeleteEditText;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import zzr.com.common.adapter.BaseRecyclerAdapter;
import zzr.com.common.base.BaseActivity;
import zzr.com.common.utils.ToastUtil;
import zzr.com.common.widget.xr.SwipeRefreshHelper;
import zzr.com.common.widget.xr.XRecyclerView;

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
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Read from mACache in initView; its user id goes into every search request, so it must be
     * loaded before the first search.
     */
    private UserInfoBean userInfo;
    private SearchListAdapter adapter;
    /**
     * Backing list shared with the adapter: created in initRecycler, cleared when a response
     * arrives with refreshing set, appended otherwise, and indexed directly by item clicks.
     */
    private List<SubjectBean.ServicesBean> services;
    /**
     * Start index of the next page: 0 for a fresh search, otherwise the number of items already
     * loaded.
     */
    private int offset = 0;
    /**
     * True when the next response must replace the list rather than extend it; it stays true until
     * a load-more clears it.
     */
    private boolean refreshing;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    /**
     * Installs the toolbar as the action bar, gives the back icon the shared NavListener, and
     * hooks the keyboard search action to performSearch.
     */
    @Override
    protected void setStatusBar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().a(false);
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
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);
        initRecycler();
        initRefresh();
    }


    private void initRefresh() {
        SwipeRefreshHelper.init(swipeLayout);
        swipeLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * A pull reruns the current keyword from the first page, so the response clears the list
     * before adding the new hits.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshing = true;
            offset = 0;
            search();
        }
    };

    /**
     * Reads the trimmed box text. Blank input sends no request: it shows a toast and calls
     * showIsEmptyMsg(null), which stops the spinner and ends any pending load-more so the list is
     * not left waiting.
     */
    private void search() {
        String keyword = mSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.getInstance().showToast("请输入你要搜索的关键字");
            showIsEmptyMsg(null);
            return;
        }

        mPresenter.setRequest(SearchModel.getReqData(userInfo.getUser_id(), keyword, offset));
    }

    @Override
    public void showStartDialog(Disposable dialog) {
        SwipeRefreshHelper.startRefresh(swipeLayout);
    }

    @Override
    public void showErrorMsg(String msg) {
        SwipeRefreshHelper.stopRefresh(swipeLayout);
        if (mRecy != null) {
            mRecy.loadComplete();
        }
        ToastUtil.getInstance().showToast(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        SwipeRefreshHelper.stopRefresh(swipeLayout);
        if (mRecy != null) {
            mRecy.loadComplete();
        }
    }

    @Override
    public void setData(BaseRespBean bean) {
        SwipeRefreshHelper.stopRefresh(swipeLayout);
        if (mRecy != null) {
            mRecy.loadComplete();
        }
        SubjectBean data = (SubjectBean) bean.getData();
        if (refreshing) {
            services.clear();
        }
        services.addAll(data.getServices());
        // The adapter receives the same list it was built with, then redraws all items.
        adapter.setData(services);
        adapter.notifyDataSetChanged();
    }

    /**
     * The click position indexes services directly; the service id is sent under
     * SubjectFragment.serviceIdKey, the key SubjectDetailsActivity reads back, with -1 as its
     * default.
     */
    BaseRecyclerAdapter.ItemClickListener itemClickListener = new BaseRecyclerAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(SearchActivity.this, SubjectDetailsActivity.class);
            intent.putExtra(SubjectFragment.serviceIdKey, services.get(position).getService_id());
            startActivity(intent);
        }
    };

    /**
     * Load-more keeps the current keyword and asks for the page after the items already held.
     */
    XRecyclerView.LoadingListener loadMoreListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onLoadMore() {
            offset = services.size();
            refreshing = false;
            search();
        }
    };

    /**
     * Builds a vertical grid of spanCount columns over the services list, with load-more enabled
     * and spacing of dp_10 between items.
     */
    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // The item at position 1 fills the whole row; every other position takes a single
            // column.
            @Override
            public int getSpanSize(int position) {
                return position == 1 ? spanCount : 1;
            }
        });
        mRecy.setLayoutManager(manager);
        mRecy.setLoadingMoreEnabled(true);
        mRecy.setLoadingListener(loadMoreListener);
        services = new ArrayList<>();
        adapter = new SearchListAdapter(services, this);
        adapter.setOnItemClickListener(itemClickListener);
        mRecy.setAdapter(adapter);
        mRecy.setItemAnimator(new DefaultItemAnimator());
        mRecy.a(new GridSpacingItemDecoration(spanCount,
                getResources().getDimensionPixelSize(R.dimen.dp_10), true));
    }

    /**
     * Consumes only the IME search action; for any other action it returns false, so the default
     * handling still runs.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch();
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Assigned when the activity is constructed, so it already holds 2 when initRecycler builds
     * the grid.
     */
    int spanCount = 2;

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        performSearch();
    }

    /**
     * 搜索
     */
    public void performSearch() {
        //隐藏软键盘
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                (getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // A typed search always replaces results and restarts from offset 0.
        refreshing = true;
        offset = 0;
        search();
    }
}
