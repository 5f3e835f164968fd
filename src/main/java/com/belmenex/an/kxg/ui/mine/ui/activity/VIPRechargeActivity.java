/*
 * Shows the membership plans and starts a payment for the chosen one. initPresenter requests the
 * plan list, and setData appends the result to the list behind the RecyclerView adapter. Tapping a
 * plan stores its member id and opens a dialog of payment options; choosing one builds a PayBean
 * and hands it to AliHelper or WXHelper. A "wx" bus event, registered in initView, passes a
 * finished WeChat payment to wxHelper and then posts the cached user info on
 * MineFragment.busAmountTag.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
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
import com.belmenex.an.kxg.bean.Members;
import com.belmenex.an.kxg.bean.PayBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.VIPRechargeContract;
import com.belmenex.an.kxg.ui.mine.helper.AliHelper;
import com.belmenex.an.kxg.ui.mine.helper.WXHelper;
import com.belmenex.an.kxg.ui.mine.model.VIPRechargeModel;
import com.belmenex.an.kxg.ui.mine.presenter.VIPRechargePresenter;
import com.belmenex.an.kxg.ui.mine.ui.adapter.VIPRechargeAdapter;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.util.CircleDialogUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import zzr.com.common.util.DeviceInfo;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class VIPRechargeActivity extends BaseActivity<VIPRechargePresenter,VIPRechargeModel> implements VIPRechargeContract.View {

    @BindView(R.id.vip_recycler)
    RecyclerView vipRecycler;

    private VIPRechargeAdapter vipAdapter;
    private List<Members.Member> members;
    private LoadingDialog loadingDialog;
    private String[] payOptions;
    private AliHelper aliHelper;
    private WXHelper wxHelper;
    /**
     * Cached profile read in initView. Its user id goes into every payment request, and the object
     * itself is posted after a WeChat result.
     */
    private UserInfoBean userInfo;

    public static void start(Context context){
        context.startActivity(new Intent(context,VIPRechargeActivity.class));
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("成为VIP");
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_recharge_activity;
    }

    @Override
    public void initView() {
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        aliHelper = new AliHelper(this,null);
        wxHelper = new WXHelper(this);
        initRecycler();
        //监听支付回调
        mRxManager.on("wx", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Diamonds diamonds = new Diamonds();
                diamonds.setOut_trade_no(wxHelper.getTrade_no());

                wxHelper.resultData(diamonds);
                mRxManager.post(MineFragment.busAmountTag,userInfo);
            }
        });
    }

    private void initRecycler(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        vipRecycler.setLayoutManager(layoutManager);
        // setData adds to this list and notifies the adapter rather than creating a new adapter.
        members = new ArrayList<>();
        vipAdapter = new VIPRechargeAdapter(members,this);
        vipRecycler.setAdapter(vipAdapter);
        vipRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        vipAdapter.setOnItemClickListener(memberClickListener);
    }

    /**
     * Set only by a plan tap and read by both payment methods, so the pay dialog acts on the most
     * recently tapped plan.
     */
    int memberId;
    BaseRecycAdapter.OnItemClickListener memberClickListener = new BaseRecycAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            memberId = members.get(position).getMember_id();

            // The package-name check decides whether WeChat is offered. On a match there are two
            // options; otherwise there is only the first, so position 1 can be picked only in the
            // matching package.
            if (DeviceInfo.getPackageName(VIPRechargeActivity.this).equals("com.belmenex.an.kxg")) {
                payOptions = new String[]{"支付宝支付","微信支付"};
            } else {
                payOptions = new String[]{"支付宝支付"};
            }
            CircleDialogUtil.onButtonDialog(VIPRechargeActivity.this,
                    payOptions,
                    payTypeClickListener);
        }
    };

    AdapterView.OnItemClickListener payTypeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Position 0 starts payWithAli and position 1 starts payWithWx, matching the order in
            // payOptions.
            switch (position){
                case 0:
                        payWithAli();
                    break;
                case 1:
                    payWithWx();
                    break;
            }
        }
    };

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
        mPresenter.setRequest(VIPRechargeModel.getReqData());
    }

    @Override
    public void showStartDialog(Disposable disposable) {
        loadingDialog = new LoadingDialog(this);
        // Unlike the edit screen's dialog, this one is not cancelable, so the user cannot close it
        // with the back key.
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The error message is discarded; only the loading dialog closes.
        loadingDialog.dismiss();
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void setData(BaseRespBean baseRespBean) {
        loadingDialog.dismiss();

        Members members1 = (Members) baseRespBean.getData();
        // Appends to the existing list rather than replacing it.
        members.addAll(members1.getMember());
        vipAdapter.notifyDataSetChanged();

    }



    private void payWithWx(){
        // Both payment methods fill the same fields (user id, selected member id and payment type
        // 2) and differ only in which helper receives the PayBean.
        PayBean data = new PayBean();
        data.setUser_id(userInfo.getUser_id());
        data.setItem_id(memberId);
        data.setPayment_type(2);
        wxHelper.callWX(data);
    }

    private void payWithAli(){
        PayBean data = new PayBean();
        data.setUser_id(userInfo.getUser_id());
        data.setItem_id(memberId);
        data.setPayment_type(2);
        aliHelper.loadAliParam(data);
    }

}
