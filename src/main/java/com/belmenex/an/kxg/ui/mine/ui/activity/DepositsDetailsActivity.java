/*
 * Lists the withdrawal or commission records of the cached user, chosen by the details_type extra
 * that DepositsActivity sets. initView reads the extra and the cached user and builds the list
 * before initPresenter sends the request that uses both. setData appends the returned records and
 * hides the empty text. The error and empty replies dismiss the loading dialog and show their
 * message in place of the list.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.Deposits;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.DepositsInfoContract;
import com.belmenex.an.kxg.ui.mine.model.DepositsInfoModel;
import com.belmenex.an.kxg.ui.mine.presenter.DepositsDatailsPresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.DepositsDetailsAdapter;
import com.belmenex.an.kxg.widget.recycler.decoration.ListDividerDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.widget.loading.view.LoadingDialog;

public class DepositsDetailsActivity extends BaseActivity<DepositsDatailsPresenter,DepositsInfoModel> implements DepositsInfoContract.View{

    private DepositsDetailsAdapter adapter;
    /**
     * Created anew in each showStartDialog and dismissed by every reply callback.
     */
    private zzr.com.common.widget.loading.view.LoadingDialog loadingDialog;
    private UserInfoBean userInfo;


    @BindView(R.id.deposits_recy) RecyclerView mRecy;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * The same list instance backs the adapter and is passed to it again in setData.
     */
    private List<Deposits.Withdrawals> withdrawals;

    int detailsType = 0 ; // 0 提现记录    1 佣金记录

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("明细");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Uses detailsType and userInfo, so readIntentData must already have run through initView.
        mPresenter.setRequest(DepositsInfoModel.getReqData(userInfo.getUser_id(),detailsType));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_deposits_datails;
    }

    @Override
    public void initView() {
        readIntentData();
        setupRecycler();
    }

    private void readIntentData(){
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        // A missing extra falls back to 0, the same value DepositsActivity's action_dep item
        // sends.
        detailsType = getIntent().getIntExtra("details_type",0);
    }

    private void setupRecycler(){
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        withdrawals = new ArrayList<>();
        adapter = new DepositsDetailsAdapter(withdrawals,this);
        mRecy.setAdapter(adapter);
        mRecy.setItemAnimator(new DefaultItemAnimator());
        mRecy.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));

    }

    @Override
    public void showStartDialog(Disposable disposable) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();
    }
    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        tvEmpty.setText(msg);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
        tvEmpty.setText(msg);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(BaseRespBean respBean) {
        loadingDialog.dismiss();
        // Hidden on success in case an earlier reply had shown it.
        tvEmpty.setVisibility(View.GONE);
        Deposits deposits = (Deposits) respBean.getData();
        // Appends, so the list holds every record received since setupRecycler created it.
        withdrawals.addAll(deposits.getWithdrawals());
        adapter.setData(withdrawals);
        adapter.notifyDataSetChanged();
    }
}
