/*
 * Lets the user buy diamond packages. initView loads the cached user, creates the Ali and WX
 * helpers and subscribes to a "wx" event. initPresenter requests the package list, and setData
 * appends it to the list the RecyclerView shows. Tapping a package saves its id and opens a
 * pay-type dialog, and the chosen index calls payByAli or payByWx, which each build a PayBean and
 * hand it to their helper. Balance changes are posted under MineFragment.busAmountTag.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import io.reactivex.functions.Consumer;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.base.baseadapter.BaseRecycAdapter;
import com.belmenex.an.kxg.bean.Diamonds;
import com.belmenex.an.kxg.bean.PayBean;
import com.belmenex.an.kxg.bean.Recharge;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.RechargeContract;
import com.belmenex.an.kxg.ui.mine.helper.AliHelper;
import com.belmenex.an.kxg.ui.mine.helper.WXHelper;
import com.belmenex.an.kxg.ui.mine.model.RechargeModel;
import com.belmenex.an.kxg.ui.mine.presenter.RechargePresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.RechargeAdapter;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.widget.recycler.decoration.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import zzr.com.common.util.DeviceInfo;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 充值
 */

public class RechargeActivity extends BaseActivity<RechargePresenter, RechargeModel> implements RechargeContract.View {

    @BindView(R.id.album_rec_view)
    RecyclerView mRecView;
    private RechargeAdapter adapter;
    private List<Diamonds> diamonds;
    private LoadingDialog loadingDialog;
    private WXHelper wxHelper;
    private AliHelper aliHelper;
    private UserInfoBean currentUser;
    /**
     * Set by the most recent package tap and read by both pay methods. It stays 0 until a package
     * is tapped.
     */
    private int selectedDiamondId;
    /**
     * Rebuilt on each package tap. Its order decides which index the pay-type listener receives.
     */
    String[] payTypes;

    /**
     * Stores the new diamond amount on the cached user, saves the user back under userInfoKey and
     * posts it so busAmountTag subscribers can show the new balance.
     */
    AliHelper.onSuccessListener aliSuccessListener = new AliHelper.onSuccessListener() {
        @Override
        public void onSuccess(double amount) {
            currentUser.setDiamond_qty(amount);
            mACache.put(AppConstant.userInfoKey,currentUser);
            mRxManager.post(MineFragment.busAmountTag,currentUser);
        }
    };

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
        // Read from the cache. Both pay methods and the success listener use it without a null
        // check, so this screen expects a user to be cached.
        currentUser = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        wxHelper = new WXHelper(this);
        aliHelper = new AliHelper(this, aliSuccessListener);
        setupRecyclerView();
        // On a "wx" event, wraps the WX helper's current trade number in a Diamonds object, passes
        // it to resultData and then posts the current user. This handler does not change
        // currentUser's amount itself.
        mRxManager.on("wx", new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Diamonds wxItemWrapper = new Diamonds();
                wxItemWrapper.setOut_trade_no(wxHelper.getTrade_no());
                wxHelper.resultData(wxItemWrapper);
                mRxManager.post(MineFragment.busAmountTag,currentUser);
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        mPresenter.setRequest(RechargeModel.getReqPicData());
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecView.setLayoutManager(linearLayoutManager);
        // The adapter gets this same list and setData appends to it, so this instance must not be
        // replaced.
        diamonds = new ArrayList<>();
        adapter = new RechargeAdapter(diamonds, this);
        adapter.setOnItemClickListener(itemClickListener);
        mRecView.setAdapter(adapter);
        mRecView.setItemAnimator(new DefaultItemAnimator());
        mRecView.addItemDecoration(new ListDividerDecoration(this, 1));
    }

    BaseRecycAdapter.OnItemClickListener itemClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            selectedDiamondId = diamonds.get(position).getDiamond_id();
            String appPackage = DeviceInfo.getPackageName(RechargeActivity.this);
            // The second option is offered only when running under the package name
            // com.belmenex.an.kxg. Other packages get a one-item dialog, so index 1 cannot occur
            // there.
            if(appPackage.equals("com.belmenex.an.kxg")){
                payTypes = new String[]{"支付宝支付", "微信支付"};
            }else {
                payTypes = new String[]{"支付宝支付"};
            }
            CircleDialogUtil.onButtonDialog(RechargeActivity.this, payTypes, payTypeClickListener);
        }
    };


    AdapterView.OnItemClickListener payTypeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The index follows payTypes: 0 is the first entry and 1 is the second. Any other
            // index does nothing.
            switch (i) {
                case 0:
                    payByAli();
                    break;
                case 1:
                    payByWx();
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void payByAli() {
        // The request carries the cached user's id, the last tapped package id and payment type 1.
        PayBean bean = new PayBean();
        bean.setUser_id(currentUser.getUser_id());
        bean.setItem_id(selectedDiamondId);
        bean.setPayment_type(1);
        aliHelper.loadAliParam(bean);
    }

    /**
     * 微信支付
     */
    private void payByWx() {
        // Built the same way as the Ali request, including payment type 1, and handed to the WX
        // helper.
        PayBean bean = new PayBean();
        bean.setUser_id(currentUser.getUser_id());
        bean.setItem_id(selectedDiamondId);
        bean.setPayment_type(1);
        wxHelper.callWX(bean);
    }

    @Override
    public void showStartDialog(Disposable d) {
        // As on the order details screen, one dialog is created per request and the result
        // callbacks dismiss it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCanCancel(false);
        loadingDialog.showDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        loadingDialog.dismissDialog();
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismissDialog();
    }

    @Override
    public void setData(BaseRespBean request) {
        loadingDialog.dismissDialog();
        // Appends the returned packages to the shared list and refreshes the view. An empty list
        // adds nothing but the refresh still happens.
        Recharge res = (Recharge) request.getData();
        diamonds.addAll(res.getDiamonds());
        adapter.setData(diamonds);
        adapter.notifyDataSetChanged();
    }

}
