/*
 * Lists users who viewed the current user's profile in a pull-to-refresh, load-more XRecyclerView.
 * initPresenter wires the presenter and triggers a refresh. Refresh and load-more both set page
 * and call requestData, which sends the cached user's number and page. The presenter answers
 * through setData, showErrorMsg or showIsEmptyMsg, and each ends both spinners. An event on
 * visitorTag sets needRefresh, onResume reloads when it is set, and setData clears it.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.Users;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.converse.ui.activity.ChatActivity;
import com.belmenex.an.kxg.ui.mine.contract.VisitorContract;
import com.belmenex.an.kxg.ui.mine.model.VisitorModel;
import com.belmenex.an.kxg.ui.mine.presenter.VisitorPresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.VisitorAdapter;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.util.ToastUtil2;

public class VisitorActivity extends BaseActivity<VisitorPresenter, VisitorModel> implements
        VisitorContract.View {


    @BindView(R.id.visitor_recycler)
    XRecyclerView mRecycler;

    private UserInfoBean userInfo;
	/**
	 * An item offset, not a page index: 0 on refresh, otherwise the count already loaded; with 20
	 * rows shown, load-more requests page 20.
	 */
	private int page = 0;

	private List<UserInfoBean> list;
	private VisitorAdapter adapter;
	
	/** 是否需要刷新 */
	private boolean needRefresh = false;

	/***
	 * 消息监听
	 */
	public static String visitorTag = "visitor_message_clear";
	
	@Override
	protected int getMenuRes() {
		return 0;
	}

	@Override
	protected void setStatusBar() {

		setBackIcon(R.drawable.icon_back);
		setTitle("谁看过我");

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_visitor;
	}

	@Override
	public void initView() {
		userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
		initRecycler();
		// 收到事件时记录是否需要刷新
		mRxManager.on(visitorTag, new Consumer() {
			@Override
			public void accept(Object o) throws Exception {
				// A non-Boolean payload fails this cast with a ClassCastException.
				handleClear((Boolean) o);
			}

			public void handleClear(Boolean flag) throws Exception {
				VisitorActivity.this.needRefresh = flag;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The reload waits until the screen is visible again, so several events while it is hidden
		// cause one refresh.
		if (needRefresh) {
			mRecycler.refresh();
		}
	}

	private void initRecycler() {
		list = new ArrayList<UserInfoBean>();
		adapter = new VisitorAdapter(list, this);
		mRecycler.setLayoutManager(new LinearLayoutManager(this));
		mRecycler.setRefreshProgressStyle(22);
		mRecycler.setLoadingMoreProgressStyle(11);
		mRecycler.setArrowImageView(R.drawable.icon_font_downgrey);
		mRecycler.setAdapter(adapter);
		mRecycler.addItemDecoration(new DefaultDividerDecoration());
		adapter.setOnItemClickListener(onItemClickListener);
		mRecycler.setLoadingListener(loadingListener);
	}
	
	BaseRecycAdapter.OnItemClickListener onItemClickListener = new BaseRecycAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			// Opens a chat with the clicked visitor, passing that user's is_visit flag and user
			// number.
			ChatActivity.start(VisitorActivity.this, list.get(position).isIs_visit(), list.get(position).getUser_no(), null);
		}
	};
	
	XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
		@Override
		public void onRefresh() {
			page = 0;
			requestData();
		}

		@Override
		public void onLoadMore() {
			// Example: 15 rows loaded gives page 15, so the server returns rows after the first
			// 15.
			page = list.size();
			requestData();
		}
	};

	@Override
	public void initPresenter() {
		mPresenter.setVM(this, mModel);
		// This starts the first load through the loading listener set in initRecycler, so it must
		// come after setVM.
		mRecycler.refresh();

	}

	private void requestData() {
		mPresenter.setRequest(VisitorModel.getReportReq(userInfo.getUser_no(), page));

	}

	@Override
	public void showStartDialog(Disposable disposable) {

	}

	@Override
	public void showErrorMsg(String msg) {
		ToastUtil2.getInstance().showToast(msg);
		// Both completion calls run because the failed request may have come from either a refresh
		// or a load-more.
		mRecycler.refreshComplete();
		mRecycler.loadMoreComplete();
	}

	@Override
	public void showIsEmptyMsg(String msg) {
		mRecycler.refreshComplete();
		mRecycler.loadMoreComplete();
		ToastUtil2.getInstance().showToast(msg);
	}

	@Override
	public void setData(BaseRespBean bean) {
		mRecycler.refreshComplete();
		mRecycler.loadMoreComplete();
		Users users = (Users) bean.getData();
		List<UserInfoBean> userList = users.getUsers();
		// Page 0 means a refresh, so old rows are dropped; any other page appends to what is
		// shown.
		if (page == 0) {
			list.clear();
		}
		list.addAll(userList);
		adapter.notifyDataSetChanged();
		// A successful load satisfies any pending refresh request.
		needRefresh = false;
	}

}
