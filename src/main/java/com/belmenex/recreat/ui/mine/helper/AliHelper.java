/*
 * Runs an Alipay purchase of diamonds in three stages that share the aliPay field. loadAliParam
 * sends the user id, price and quantity to the backend and gets back a signed order (sign and
 * signstr). rxObserver passes that order to callAli, which builds the order string and runs
 * PayTask.payV2 on a worker thread. The SDK result comes back through mHandler. On success,
 * onCallSever sends the same sign pair back to the backend and copies the returned diamond count
 * into the shared UserInfoBean, caches it and posts it on the RxManager bus.
 */
package com.belmenex.recreat.ui.mine.helper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.AliPay;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.ui.fragment.MineFragment;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import zzr.com.common.rx.manager.RxManager;
import zzr.com.common.rx.RxHttpClient;
import zzr.com.common.rx.RxObserver;
import zzr.com.common.util.ACache;
import zzr.com.common.util.ToastUtil;

public class AliHelper {

    /**
     * Written by rxObserver.onNext and read later by onCallSever, so the final sync step only runs
     * after an order has arrived.
     */
    private AliPay aliPay;

    /**
     * Message code that links the pay thread to mHandler; handleMessage ignores any other code.
     */
    private static final int PAY_FLAG = 1;
    /**
     * Written in callAli before the pay thread starts, then read by that thread's run method.
     */
    private String payInfo;
    private Activity mActivity;
    private RxManager mRxManager;
    /**
     * Shared with the caller and modified in place when a payment is confirmed, so the caller's
     * object also sees the new diamond count.
     */
    private UserInfoBean infoBean;

    public AliHelper(RxManager rxManager, Activity activity, UserInfoBean infoBean) {
        mActivity = activity;
        this.infoBean = infoBean;
        mRxManager = rxManager;
    }

    /**
     * Each call starts a fresh order request and reuses the single rxObserver below.
     */
    public void loadAliParam(double price, double diamond_qty) {
        loadData(getReqData(price, diamond_qty)).subscribe(rxObserver);
    }

    /**
     * The cast to AliPay in onNext works because loadData asks for the response to be parsed as
     * BaseRespBean<AliPay>.
     */
    RxObserver<BaseRespBean> rxObserver = new RxObserver<BaseRespBean>() {

        @Override
        protected void onCompleted() {

        }

        @Override
        protected void onStart(Disposable d) {

        }

        @Override
        protected void onFail(String error) {
            ToastUtil.getInstance().show(error);
        }

        @Override
        public void onNext(BaseRespBean baseRespBean) {

            // A rejected request shows the server message; an OK reply with null data ends the
            // flow silently.
            if (baseRespBean.isOk()) {
                aliPay = (AliPay) baseRespBean.getData();
                if (aliPay != null) {
                    callAli(aliPay);
                }
            } else {
                ToastUtil.getInstance().show(baseRespBean.getMessage());
            }
        }
    };

    private void onCallSever() {
        if (aliPay != null) {
            loadAliData(getReqAliData(aliPay.getSign(), aliPay.getSignstr())).subscribe(new Consumer<BaseRespBean>() {
                @Override
                public void accept(BaseRespBean baseRespBean) throws Exception {
                    if (baseRespBean.isOk()) {
                        UserInfoBean userInfoBean = (UserInfoBean) baseRespBean.getData();
                        if (userInfoBean != null) {
                            // Only the diamond count is taken from the reply; all other fields of
                            // infoBean keep their current values.
                            infoBean.setDiamond_qty(userInfoBean.getDiamond_qty());
                            // The cache is written before the bus post, so a listener that rereads
                            // the cache already sees the new count.
                            ACache.get(mActivity).put(AppConstants.USER_INFO_KEY, infoBean);
                            mRxManager.post(MineFragment.busAmountKey, infoBean);
                        }
                    } else {
                        ToastUtil.getInstance().show(baseRespBean.getMessage());
                    }
                }
            });
        }
    }

    private void callAli(AliPay aliPay) {
        String signstr = aliPay.getSignstr();
        String sign = aliPay.getSign();
        Log.d("AliHelper", "sign = " + sign);

        try {
            // The sign is URL-encoded as UTF-8 before it goes into the order string; if the
            // encoding call failed, the raw sign would be kept.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("AliHelper", "sign = " + sign);
        // For example, signstr a=1&b=2 with encoded sign xyz gives
        // a=1&b=2&sign="xyz"&sign_type="RSA".
        final String orderInfo = signstr + "&sign=\"" + sign + "\"&" + getSignType();
        payInfo = orderInfo;
        Log.d("AliHelper", "payInfo = " + orderInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 blocks until the user finishes or leaves the Alipay flow, then returns the
                // result map that is handed to mHandler.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.d("AliHelper", result.toString());

                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.d("AliHelper", "resultInfo = " + resultInfo);
                    Log.d("AliHelper", "resultStatus = " + resultStatus);
                    // Any other status, including null, counts as a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The backend sync is only started here, so the success toast appears
                        // without waiting for the sync reply.
                        onCallSever();
                        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Builds a new client on each call; the TypeToken decides which class the data part is parsed
     * into.
     */
    private Observable<BaseRespBean> loadData(BaseReqBean reqBean) {
        return RxHttpClient.getInstance().addInterceptor(new NetworkInterceptor()).baseUrl(AppConstants.BASE_PATH).path("/").build()
                .request(reqBean, new TypeToken<BaseRespBean<AliPay>>() {
                }.getType());
    }

    private BaseReqBean getReqData(double price, double diamond_qty) {
        BaseReqBean baseReqBean = new BaseReqBean();
        AliPay data = new AliPay();
        if (infoBean != null) {
            data.setUser_id(infoBean.getUser_id());
            data.setPrice(price);
            data.setDiamond_qty(diamond_qty);
        }
        baseReqBean.setParam(data);
        // Fields stay unset when infoBean is null, but the request is still sent.
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.PAYMENT, ActionUtil.PAY_ZHIFUBAO_SIGN_GET));
        return baseReqBean;
    }

    private Observable<BaseRespBean> loadAliData(BaseReqBean reqBean) {
        return RxHttpClient.getInstance().addInterceptor(new NetworkInterceptor()).baseUrl(AppConstants.BASE_PATH).path("/").build()
                .request(reqBean, new TypeToken<BaseRespBean<UserInfoBean>>() {
                }.getType());
    }

    /**
     * Sends back the unencoded sign and signstr exactly as the first request returned them.
     */
    private BaseReqBean getReqAliData(String sign, String signstr) {
        BaseReqBean baseReqBean = new BaseReqBean();
        AliPay data = new AliPay();
        data.setSign(sign);
        data.setSignstr(signstr);
        baseReqBean.setParam(data);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.PAYMENT, ActionUtil.ZFB_PAY_SUCC_SYN_BY_APP));
        return baseReqBean;
    }

}
