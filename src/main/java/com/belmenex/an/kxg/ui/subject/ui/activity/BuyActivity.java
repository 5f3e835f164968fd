/*
 * Lets the user order a service passed in the launching intent: it shows the provider's nickname,
 * the service title and the price, then collects an appointment date and time and submits the
 * order. The date picker and time picker write into one shared buffer, appointTime, in that order,
 * and the order button only proceeds once a time part is present. Submission goes through
 * BuyOrderHelper; on a successful response the service's diamond cost is subtracted from the
 * cached user's balance. The updated user is then written back to the cache and posted on the
 * event bus before the screen closes.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.ui.fragment.MineFragment;
import com.belmenex.an.kxg.ui.subject.helper.BuyOrderHelper;
import com.belmenex.an.kxg.util.AmountUtil;

import java.util.Calendar;

import io.reactivex.disposables.Disposable;
import zzr.com.common.util.ToastUtil2;
import zzr.com.common.widget.loading.view.LoadingDialog;

public class BuyActivity extends UiActivity {

    /**
     * Built as "year-month-day hour:minute" by the two picker callbacks and read by the order
     * check and placeOrder().
     */
    StringBuffer appointTime;//拼时间格式
    /**
     * Read from the "service_data" extra in init(); may be null if the extra is missing.
     */
    ServiceBean service;
    /**
     * Loaded from mACache in init() and may be null; the balance update after ordering depends on
     * it.
     */
    UserInfoBean userInfo;
    private LoadingDialog loadingDialog;

    @BindView(R.id.buy_nickname)
    TextView buyNickname;
    @BindView(R.id.buy_service_type)
    TextView buyServiceType;
    @BindView(R.id.buy_service_price)
    TextView buyServicePrice;
    @BindView(R.id.buy_service_style)
    TextView buyServiceStyle;
    @BindView(R.id.buy_service_time)
    TextView buyServiceTime;
    @BindView(R.id.buy_service_order)
    TextView buyServiceOrder;
    @BindView(R.id.buy_service_price_layout)
    LinearLayout buyServicePriceLayout;

    /**
     * The bean goes into the intent under "service_data", and init() reads it back with
     * getSerializableExtra, so ServiceBean must travel as a Serializable.
     */
    public static void start(Context context, ServiceBean serviceBean) {
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("service_data", serviceBean);
        context.startActivity(intent);
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setTitle("下单");
        setBackIcon(R.drawable.icon_back);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_buy;
    }

    @Override
    public void init() {
        // A fresh buffer is created on each init(), so any appointment time picked earlier is
        // discarded.
        service = (ServiceBean) getIntent().getSerializableExtra("service_data");
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        appointTime = new StringBuffer();
        showServiceInfo();
    }

    private void showServiceInfo() {
        if (service != null) {
            if (service.getUser() != null) {
                buyNickname.setText(service.getUser().getNickname());
            }
            buyServiceType.setText(service.getTitle());

            // The price label joins the amount, the amount unit, a slash, the charge unit text and
            // the service's own unit, in that order.
            String chargeUnit = AmountUtil.getCharge(service.getCharge_unit());
            String unit = service.getUnit();
            String amount = AmountUtil.getAmount(service.getDiamond_qty());
            String s = amount + AmountUtil.getAmountUnit() + "/" + chargeUnit + unit;

            buyServicePrice.setText(s);
            // userInfo comes from the cache and may be null; the price then stays visible.
            if (userInfo != null && userInfo.isIs_free()) {
                buyServicePriceLayout.setVisibility(View.GONE);
            } else {
                buyServicePriceLayout.setVisibility(View.VISIBLE);
            }
            // The style text is fixed and does not depend on the service.
            buyServiceStyle.setText("协商决定");
        }
    }

    @OnClick({R.id.buy_service_time, R.id.buy_service_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_service_time:
                //选择约会时间
                showDateTimePicker();
                break;
            case R.id.buy_service_order:
                // Only a buffer holding the time part counts; picking a date and cancelling the
                // time picker leaves the date alone in the buffer, which is refused.
                if (appointTime != null && !TextUtils.isEmpty(appointTime.toString())
                        && appointTime.indexOf(":") >= 0) {
                    //提交订单
                    placeOrder();
                } else {
                    ToastUtil2.getInstance().show("请先选择赴约时间");
                }
                break;
        }
    }

    /**
     * 下单
     */
    private void placeOrder() {
        //移除用户信息
        service.setUser(null);
        service.setAppoint_time(appointTime.toString());
        // onStart creates and shows the loading dialog; onFail and handleResponse both dismiss it,
        // so they rely on onStart having run first.
        BuyOrderHelper.getPlaceOrderData(service).subscribe(new ResultSubscriber() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                // A new dialog is created for every order attempt; it cannot be cancelled by the
                // user and closes only when a result arrives.
                loadingDialog = new LoadingDialog(BuyActivity.this);
                loadingDialog.setMessage(getString(R.string.in_the_load)).setCancelable(false);
                loadingDialog.show();
            }

            @Override
            protected void onFail(String msg) {
                loadingDialog.dismiss();
                ToastUtil2.getInstance().show(msg);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseRespBean) o);
            }

            public void handleResponse(BaseRespBean respBean) {
                loadingDialog.dismiss();
                // The balance update, the success toast and finish() all happen only when a cached
                // userInfo exists; otherwise a successful order leaves the screen open.
                if (respBean.isOk()) {
                    //成功
                    if (userInfo != null) {
                        //更新钻石余额
                        double diamond_qty = userInfo.getDiamond_qty();
                        // For example, a cached balance of 100 and a service costing 30 leave 70
                        // in the cache and in the posted event.
                        diamond_qty = diamond_qty - service.getDiamond_qty();//钻石消耗数量
                        userInfo.setDiamond_qty(diamond_qty);
                        //发通知，更新我的余额
                        mACache.put(AppConstant.userInfoKey, userInfo);
                        // Posting on the bus tag named by MineFragment lets its subscriber show
                        // the new balance without reloading it.
                        mRxManager.post(MineFragment.busAmountTag, userInfo);
                        ToastUtil2.getInstance().show("下单成功");
                        finish();
                    }

                } else {
                    //失败返回原因
                    ToastUtil2.getInstance().show(respBean.getMessage());
                }
            }

        });
    }

    /**
     * 时间选择器
     */
    private void showDateTimePicker() {
        // Both pickers open at the current date and time.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        //时间选择器
        final TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Numbers are not zero-padded: hour 9 and minute 5 append " 9:5", so the stored
                // text has variable width.
                String timeStr = " " + hourOfDay + ":" + minute;
                //拼时间
                appointTime.append(timeStr);
                buyServiceTime.setText(appointTime.toString());
            }
        }, hour, minute, true);

        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker's month is zero-based, so index 0 is written as 1, also without zero
                // padding.
                String string = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                //重新选择时清空之前的时间
                appointTime.setLength(0);
                appointTime.append(string);
                //这后面需要再接着showTimePicker
                timePickerDialog.show();
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler through the
        // generated BuyActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
