/*
 * Shows every review for the user identified by the "toNo" extra, in a list that supports
 * pull-to-refresh and load-more. Both actions wait one second, set the offset held in page, and
 * ask the presenter for data through CommentModel.getReqData. The presenter calls back setData,
 * which appends the returned reviews, or showErrorMsg or showIsEmptyMsg, which only stop the
 * loading indicators. Refresh clears the list first; load-more keeps it and continues after the
 * items already loaded.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.Anchor;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.CommentContract;
import com.belmenex.an.kxg.ui.subject.model.CommentModel;
import com.belmenex.an.kxg.ui.subject.presenter.CommentPresenter;
import com.belmenex.an.kxg.ui.subject.ui.adapter.CommentAdapter;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class CommentActivity extends BaseActivity<CommentPresenter, CommentModel> implements CommentContract.View {

  private List<UserInfoBean> reviewList;
  private CommentAdapter adapter;
  /**
   * Despite its name, this holds an item offset, not a page number: 0 on refresh, and the current
   * list size on load-more.
   */
  private int page = 0;
  /**
   * Identifies whose reviews are requested; it comes from the extra set by start().
   */
  private String toNo;

  @BindView(R.id.comment_recycler)
  XRecyclerView mRecycler;

  public static void start(Context context, String no) {
    Intent intent = new Intent(context, CommentActivity.class);
    intent.putExtra("toNo",no);
    context.startActivity(intent);
  }

  @Override
  protected int getMenuRes() {
    return 0;
  }

  @Override
  protected void setStatusBar() {
    setBackIcon(R.drawable.icon_back);
    setTitle("全部评论");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_comment;
  }

  @Override
  public void initView() {
    toNo = getIntent().getStringExtra("toNo");
    setupRecycler();
  }

  @Override
  public void initPresenter() {
    mPresenter.setVM(this, mModel);
    // The first load is triggered here, after the presenter has been given its view and model,
    // because requestData() needs mPresenter to be set up.
    mRecycler.refresh();
  }

  private void setupRecycler(){
    reviewList = new ArrayList<>();
    mRecycler.setLayoutManager(new LinearLayoutManager(this));
    mRecycler.addItemDecoration(new DefaultDividerDecoration());
    mRecycler.setRefreshProgressStyle(22);
    mRecycler.setLoadingMoreProgressStyle(11);
    mRecycler.setArrowImageView(R.drawable.icon_font_downgrey);
    mRecycler.getDefaultFootView().setLoadingHint("宝宝正在努力加载...");
    mRecycler.getDefaultFootView().setNoMoreHint("亲，已经到底了哦！");
    mRecycler.setLimitNumberToCallLoadMore(3);
    mRecycler.setLoadingListener(loadingListener);
    // The adapter shares reviewList, so later changes to the list show up after
    // notifyDataSetChanged().
    adapter = new CommentAdapter(reviewList,this);
    mRecycler.setAdapter(adapter);
  }

  XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
    @Override
    public void onRefresh() {
      // Each request is posted one second later on a new Handler, so the loading indicator shows
      // for at least that long.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // Refresh restarts at offset 0 and empties the list before the response arrives, so the
          // old reviews are not kept.
          page = 0;
          reviewList.clear();
          adapter.notifyDataSetChanged();
          requestData();
        }
      },1000);
    }

    @Override
    public void onLoadMore() {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // 以已加载的条数作为下一页的偏移
          page = reviewList.size();
          requestData();
        }
      },1000);
    }
  };

  private void requestData(){
   mPresenter.setRequest(CommentModel.getReqData(toNo,page));
  }

  @Override
  public void showStartDialog(Disposable d) {

  }

  @Override
  public void showErrorMsg(String msg) {
    // Both indicators are stopped on every outcome, because the same callbacks serve refresh and
    // load-more, and the list would otherwise stay stuck in loading.
    mRecycler.loadMoreComplete();
    mRecycler.refreshComplete();
  }

  @Override
  public void showIsEmptyMsg(String msg) {
    mRecycler.loadMoreComplete();
    mRecycler.refreshComplete();
  }

  @Override
  public void setData(BaseRespBean respBean) {
    mRecycler.loadMoreComplete();
    mRecycler.refreshComplete();
    // The response data is cast to Anchor and its reviews are appended after the ones already
    // shown, which is what makes load-more extend the list.
    Anchor anchor = (Anchor) respBean.getData();
    reviewList.addAll(anchor.getReviews());
    adapter.notifyDataSetChanged();
  }
}
