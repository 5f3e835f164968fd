/*
 * Shows recharge packages in a list and starts a payment through AliHelper for the one the user
 * taps. initView reads the cached user, builds the payment helpers and binds an empty list to the
 * adapter. initPresenter then sends the request. The view callbacks below show a blocking loading
 * dialog, close it again, and on success append the returned diamonds to that list. A row tap
 * stores its price and diamond quantity in fields and opens a pay-type dialog; choosing the first
 * type passes those stored values to AliHelper.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import a.a.b.b_2;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.decoration.DividerDecoration;
import com.belmenex.an.kxg.bean.Diamonds;
import com.belmenex.an.kxg.bean.Recharge;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;
import com.belmenex.recreat.ui.mine.helper.AliHelper;
import com.belmenex.recreat.ui.mine.helper.WXHelper;
import com.belmenex.recreat.ui.mine.model.RechargeModel;
import com.belmenex.recreat.ui.mine.presenter.RechargePresenter;
import com.belmenex.recreat.ui.mine.ui.adapter.RechargeAdapter;
import com.belmenex.recreat.util.CircleDialogUtil;

import java.util.ArrayList;
import java.util.List;

import zzr.com.common.adapter.BaseRecyclerAdapter;
import zzr.com.common.base.BaseActivity;
import zzr.com.common.utils.ToastUtil;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class RechargeActivity extends BaseActivity<RechargePresenter, RechargeModel> implements BaseContract.View {

    @BindView(R.id.album_rec_view)
    RecyclerView mRecView;
    /**
     * Created only in showStartDialog, while the other three callbacks dismiss it, so they depend
     * on showStartDialog having run first.
     */
    LoadingDialog loadingDialog;
    private RechargeAdapter adapter;
    private WXHelper wxHelper;
    private AliHelper aliHelper;
    private UserInfoBean userInfo;
    private List<Diamonds> diamonds;
    /**
     * price and diamondQty carry the tapped row's values from itemClickListener to payByAli; a
     * payment uses whichever row was tapped last.
     */
    private double price;
    private double diamondQty;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("充值");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {

        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);
        wxHelper = new WXHelper(this);
        // The user read from the cache is handed to AliHelper together with the activity's Rx
        // manager.
        aliHelper = new AliHelper(mRxManager, this, userInfo);
        setupRecyclerView();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        mPresenter.setRequest(RechargeModel.getReqPicData());
    }

    private void setupRecyclerView() {
        mRecView.setLayoutManager(new LinearLayoutManager(this));
        diamonds = new ArrayList<>();
        // The adapter is given the same list that setData later fills, so adding to diamonds
        // changes what the list shows.
        adapter = new RechargeAdapter(diamonds, this);
        adapter.setOnItemClickListener(itemClickListener);
        mRecView.setAdapter(adapter);
        mRecView.setItemAnimator(new DefaultItemAnimator());
        mRecView.a(new DividerDecoration(this, 1));
    }

    private void payByAli() {
        aliHelper.loadAliParam(price, diamondQty);
    }

    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            price = diamonds.get(position).getPrice();
            diamondQty = diamonds.get(position).getDiamond_qty();
            // Only one pay type is offered, so the dialog reports position 0 for it.
            String[] payTypes = {"支付宝"};
            CircleDialogUtil.onButtonDialog(RechargeActivity.this, payTypes, payTypeListener);
        }
    };

    AdapterView.OnItemClickListener payTypeListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is the index into the payTypes array built in itemClickListener; index 0
            // starts the payment with the stored price and quantity.
            switch (position) {
                case 0:
                    payByAli();
                    break;
                case 1:
                    break;
            }
        }
    };

    @Override
    public void showStartDialog(b_2 disposable) {
        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the dialog stays up until one of the callbacks dismisses it.
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void setData(BaseRespBean bean) {
        loadingDialog.dismiss();
        // The response data must be a Recharge, or this cast throws ClassCastException.
        Recharge data = (Recharge) bean.getData();
        // Appends instead of replacing, so each call adds its diamonds after the ones already
        // listed.
        diamonds.addAll(data.getDiamonds());
        adapter.setData(diamonds);
        adapter.notifyDataSetChanged();
    }
}
