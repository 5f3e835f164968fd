/*
 * Shows the details of one order. initView reads an order id or a talk number from the Intent,
 * plus the cached user. initPresenter turns whichever is present into a request, and the presenter
 * then calls back into showStartDialog, followed by setData, showErrorMsg or showIsEmptyMsg.
 * setData stores the order and fills the views, picking buyer or seller wording by comparing the
 * cached user's id with the order's buyer id. Taps on the comment entry and on the header open
 * other screens for the stored order's user.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.BaseActivity;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.OrderDetailsContract;
import com.belmenex.an.kxg.ui.mine.model.OrderDetailsModel;
import com.belmenex.an.kxg.ui.mine.presenter.OrderDetailsPresenter;
import com.belmenex.an.kxg.ui.mine.ui.fragment.OrderFragment;
import com.belmenex.an.kxg.ui.subject.ui.activity.AddCommActivity;
import com.belmenex.an.kxg.ui.subject.ui.activity.AnchorInfoActivity;
import com.belmenex.an.kxg.util.AmountUtil;
import com.belmenex.an.kxg.util.Cusnotification;
import com.belmenex.an.kxg.util.GildeUtil;

import io.reactivex.disposables.Disposable;

import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

/**
 * 牙契详情页
 */

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter, OrderDetailsModel> implements OrderDetailsContract.View {

    @BindView(R.id.balance_details_header)
    ImageView mHeader;
    @BindView(R.id.balance_details_nick)
    TextView mNick;
    @BindView(R.id.balance_details_price)
    TextView mPrice;
    @BindView(R.id.balance_details_order_num)
    TextView mOrderNum;
    @BindView(R.id.balance_details_order_type)
    TextView mOrderType;
    @BindView(R.id.balance_details_order_state)
    TextView mOrderState;
    @BindView(R.id.balance_details_order_new_time)
    TextView mOrderNewTime;
    @BindView(R.id.balance_details_order_pay_time)
    TextView mOrderPayTime;
    @BindView(R.id.balance_details_write_comment)
    TextView mWriteCom;
    @BindView(R.id.write_layout)
    RelativeLayout writeLayout;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.balance_details_price_layout)
    RelativeLayout balanceDetailsPriceLayout;
    /**
     * Holds -1 when the Intent has no OrderFragment.orderIdKey extra.
     */
    private int orderId;
    /**
     * When this is non-empty, initPresenter uses it instead of orderId.
     */
    private String talkNo;
    private UserInfoBean currentUser;
    LoadingDialog loadingDialog;
    OrderBean order;
    public static String SERVICE_ID_KEY="service_id";

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("详细信息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_details;
    }

    @Override
    public void initView() {
        orderId = getIntent().getIntExtra(OrderFragment.orderIdKey, -1);
        talkNo = getIntent().getStringExtra(BalanceActivity.talkNoKey);
        // Null when nothing is cached under userInfoKey. In that case initPresenter sends no
        // request and the screen stays unfilled.
        currentUser = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Example: if talkNo is null or empty and orderId is 42, the order-id request is sent. Any
        // non-empty talkNo sends the talk-number request and orderId is ignored.
        if (currentUser != null) {
            if (StringUtil.isEmpty(talkNo)) {
                mPresenter.setRequest(OrderDetailsModel.getOrderIdReqData(orderId, currentUser.getUser_id()));
            } else {
                mPresenter.setRequest(OrderDetailsModel.getTalkNoReqData(talkNo, currentUser.getUser_id()));
            }
        }
    }

    @Override
    public void showStartDialog(Disposable d) {
        // A new dialog is created for each request. The three result callbacks below dismiss the
        // last one created, so they depend on this method having run first.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.in_the_load)).setCanCancel(false);
        loadingDialog.showDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil2.getInstance().show(msg);
        loadingDialog.dismissDialog();
    }

    @Override
    public void showIsEmptyMsg(String msg) {
        loadingDialog.dismissDialog();
    }

    @Override
    public void setData(BaseRespBean request) {
        loadingDialog.dismissDialog();
        // The cast assumes the response carries an OrderBean. order stays null until this line
        // runs, and the header click checks for that.
        order = (OrderBean) request.getData();
        bindOrder(order);
    }


    /**
     * Pay time, title, order number and creation time are always set. Nickname, avatar, price and
     * state are set only when both the cached user and the order's user exist.
     */
    private void bindOrder(OrderBean order) {
        mOrderPayTime.setText(order.getPay_time());
        mOrderType.setText(order.getTitle());
        mOrderNum.setText(order.getOrder_no());
        mOrderNewTime.setText(order.getCreated_time());
        if (currentUser != null) {
            if (order.getUser() != null) {
                mNick.setText(order.getUser().getNickname());
                GildeUtil.onHeaderImage(mHeader, order.getUser().getUrl());
                // Free users never see the price row.
                if (currentUser.isIs_free()) {
                    balanceDetailsPriceLayout.setVisibility(View.GONE);
                } else {
                    balanceDetailsPriceLayout.setVisibility(View.VISIBLE);
                }
                // Buyer branch: the price gets a leading minus, so an amount shown as "10" becomes
                // "-10" followed by the unit. writeLayout is made visible only for Code_5013 and
                // is otherwise left as the layout sets it. Code_5012 and every other value show
                // their own waiting texts.
                if (currentUser.getUser_id() == order.getUser_id_buy()) {
                    //自己的下单记录
                    String price = "-" + AmountUtil.getAmount(order.getDiamond_qty()) + AmountUtil.getAmountUnit();
                    mPrice.setText(price);
                    if (order.getProc_value() == Cusnotification.Cuscode.Code_5013) {
                        mOrderState.setText("订单已完成");
                        writeLayout.setVisibility(View.VISIBLE);
                    } else if (order.getProc_value() == Cusnotification.Cuscode.Code_5012) {
                        mOrderState.setText("未确认");
                    }else {
                        mOrderState.setText("订单已经发送,等待对方接单");
                    }
                } else {
                    //自己的接单记录
                    writeLayout.setVisibility(View.GONE);
                    // Seller branch: the comment row has just been hidden and the amount has no
                    // sign. Code_5011 and Code_5012 get their own texts, and any other value reads
                    // as completed.
                    String price = AmountUtil.getAmount(order.getDiamond_qty()) + AmountUtil.getAmountUnit();
                    mPrice.setText(price);
                    if (order.getProc_value() == Cusnotification.Cuscode.Code_5011) {
                        mOrderState.setText("未服务");
                    } else if (order.getProc_value() == Cusnotification.Cuscode.Code_5012) {
                        mOrderState.setText("服务完成,等待对方确认");
                    }else {
                        mOrderState.setText("订单已完成");
                    }
                }

            }
        }
    }


    @OnClick({R.id.balance_details_write_comment, R.id.header_layout})
    public void onViewClicked(View view) {
        // Both ids reach this method through the binding's click listeners. The header case checks
        // order and its user for null, so tapping the header before setData does nothing.
        switch (view.getId()) {
            case R.id.balance_details_write_comment:
                // Reads order without a null check, so this assumes the comment entry is only
                // reachable after setData. The comment is about the other party, the seller.
                AddCommActivity.start(this, order.getUser().getUser_no());
                break;
            case R.id.header_layout:
                if(order!=null){
                    if(order.getUser()!=null){
                        AnchorInfoActivity.start(this, order.getUser().getUser_no());
                    }
                }
                break;
        }
    }

    /**
     * Binds the annotated views and the onViewClicked handler to this activity once the base
     * class's onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
