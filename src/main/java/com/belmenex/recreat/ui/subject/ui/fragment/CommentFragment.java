/*
 * Shows one seller's user reviews in a single-column RecyclerView, loaded through the presenter
 * and model pair that BaseFragment provides. newInstance stores a comment type and the seller id
 * in the arguments. The first time the fragment becomes visible, loadComments builds a request
 * from that id and hands it to the presenter. The presenter answers through the View methods:
 * showStartDialog opens a non-cancelable loading dialog. setData, showErrorMsg and showIsEmptyMsg
 * each dismiss it, then either fill the list or show the message in tvEmpty.
 */
package com.belmenex.recreat.ui.subject.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.widget.recycler.decoration.ListDividerDecoration;
import com.belmenex.an.kxg.bean.Anchor;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.CommentContract;
import com.belmenex.an.kxg.ui.subject.model.CommentModel;
import com.belmenex.an.kxg.ui.subject.presenter.CommentPresenter;
import com.belmenex.an.kxg.ui.subject.ui.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

import com.belmenex.an.kxg.base.BaseFragment;
import com.pridevik.Logs;
import zzr.com.common.widget.loading.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

public class CommentFragment extends BaseFragment<CommentPresenter, CommentModel> implements CommentContract.View {

    @BindView(R.id.comment_fragment_rec_view) RecyclerView mRecView;
    @BindView(R.id.tv_empty) TextView tvEmpty;

    /**
     * Passed to CommentAdapter in setupRecyclerView and afterwards only cleared and refilled in
     * setData, followed by notifyDataSetChanged.
     */
    private List<UserInfoBean> reviews;
    CommentAdapter adapter;

    private LoadingDialog loadingDialog;

    public static String commentTypeKey = "comment_type";
    public static String userIdSellKey = "user_id_sell";

    /**
     * Arguments survive fragment re-creation, and loadComments reads them back with the same two
     * keys.
     */
    public static CommentFragment newInstance(String commentType, int userIdSell) {

        CommentFragment f = new CommentFragment();
        Bundle args = new Bundle();
        args.putString(commentTypeKey,commentType);
        args.putInt(userIdSellKey,userIdSell);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView() {
        setupRecyclerView();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loading on first visibility rather than in initView defers the request until the page is
        // actually shown.
        loadComments();
    }

    private void loadComments() {
        String type = getArguments().getString(commentTypeKey);
        // A missing seller id falls back to -1, which is still sent, as the string "-1".
        int userIdSell = getArguments().getInt(userIdSellKey, -1);
        Logs.debug("user_id_sell = "+userIdSell);
        // The seller id goes to the model as a string, for example 42 becomes "42".
        mPresenter.setRequest(CommentModel.getReqData(String.valueOf(userIdSell), 0));
    }

    @Override
    public void showStartDialog(Disposable disposable) {
        // A new dialog is made on each call. setData and both message methods dismiss this
        // instance, so they expect this method to have run first.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog
                .setMessage(getString(R.string.in_the_load))
                .setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(msg);
    }

    @Override
    public void setData(BaseRespBean bean) {
        loadingDialog.dismiss();
        tvEmpty.setVisibility(View.GONE);
        // The cast expects the response payload to be an Anchor; any other type throws
        // ClassCastException.
        Anchor reviewBean = (Anchor) bean.getData();
        reviews.clear();
        reviews.addAll(reviewBean.getReviews());
        adapter.notifyDataSetChanged();
    }

    private void setupRecyclerView() {

        int spanCount = 1;
        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount,
                GridLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // 设置布局管理器
        mRecView.setLayoutManager(layoutManager);

        reviews = new ArrayList<>();

        adapter = new CommentAdapter(reviews, getActivity());
        mRecView.setAdapter(adapter);
        // 设置items动画
        mRecView.setItemAnimator(new DefaultItemAnimator());
        // 设置分割线
        mRecView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));



    }

}
