/*
 * Shows the cached signed-in user's blacklist in a list and lets one entry be removed at a time.
 * initView reads the cached user and builds the list and adapter, and initPresenter then sends the
 * load request with that user's id, so it relies on initView having run. Presenter callbacks open
 * and dismiss a loading dialog, append loaded users, or drop the removed user. The cancelUser
 * field carries the single pending removal from onCancelClick to setCancelData, showErrorMsg or
 * showIsEmptyMsg.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.Users;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.BlackContract;
import com.belmenex.an.kxg.ui.mine.model.BlackModel;
import com.belmenex.an.kxg.ui.mine.presenter.BlackPresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.BlackAdapter;
import com.belmenex.an.kxg.util.GetUserInfoUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.DefaultDividerDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.widget.loading.view.LoadingDialog;

public class BlackActivity extends BaseActivity<BlackPresenter,BlackModel> implements BlackContract.View{

    @BindView(R.id.black_recycler) RecyclerView mRecycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Replaced with a new dialog on every showStartDialog, and each other callback dismisses it,
     * so they assume showStartDialog ran first.
     */
    LoadingDialog loadingDialog;
    BlackAdapter adapter;
    /**
     * The same list instance is given to the adapter at construction and again in setData, so
     * adding to or removing from it changes what the adapter draws.
     */
    List<UserInfoBean> users;
    UserInfoBean userInfo;
    /**
     * Non-null while a removal request is pending, which makes onCancelClick ignore further
     * clicks; every reply path sets it back to null.
     */
    UserInfoBean cancelUser;


    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setTitle("黑名单");
        setBackIcon(R.drawable.icon_back);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_black;
    }

    @Override
    public void initView() {
        // The user read here supplies the id that initPresenter puts in the load request.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        setupRecycler();
    }

    private void setupRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        //间隔线
        mRecycler.addItemDecoration(new DefaultDividerDecoration());
        //适配器
        users = new ArrayList<>();
        adapter = new BlackAdapter(users,this);
        mRecycler.setAdapter(adapter);
        // Row cancel buttons reach cancelListener, which starts the removal request.
        adapter.setOnCancelClickListener(cancelListener);

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
        // The reply reaches setLoadData on success, or showErrorMsg or showIsEmptyMsg otherwise.
        mPresenter.setLoadRequest(BlackModel.getLoadData(userInfo.getUser_id()));
    }

    @Override
    public void showStartDialog(Disposable disposable) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(msg);
        loadingDialog.dismiss();
        // Clearing the pending user lets the same row be tried again after a failed removal.
        cancelUser = null;
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
        cancelUser = null;
    }

    @Override
    public void setLoadData(BaseRespBean respBean) {
        loadingDialog.dismiss();
        Users obj = (Users) respBean.getData();
        // Appends rather than replaces, so the list holds every user received since setupRecycler
        // created it.
        users.addAll(obj.getUsers());
        adapter.setData(users);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCancelData(BaseRespBean respBean) {
        loadingDialog.dismiss();
        GetUserInfoUtil.onRxBus(mRxManager);
        // The row picked in onCancelClick is removed now that the server has answered, then the list is redrawn.
        users.remove(cancelUser);
        // Cleared after the remove so the next cancel click is accepted.
        cancelUser = null;
        adapter.setData(users);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    BlackAdapter.OnCancelClickListener cancelListener = new BlackAdapter.OnCancelClickListener() {

        // Row taps do nothing; only the cancel button acts.
        @Override
        public void onItemClick(View v, int position, UserInfoBean user) {

        }

        @Override
        public void onCancelClick(View v, int position, UserInfoBean user) {

            if (null == users || users.size() <= 0)return;
            // Only one removal may be in flight; a click during a pending request is dropped, not
            // queued.
            if (cancelUser != null) return;

            cancelUser = user;
            // The request is keyed by the row's black id, not its user id.
            mPresenter.setCancelRequest(BlackModel.getCancelData(user.getBlack_id()));
            // The row is removed in setCancelData once the server answers.
        }
    };
}
