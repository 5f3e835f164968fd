/*
 * Runs an Alipay recharge end to end. loadAliParam asks the server to sign a PayBean order,
 * rxObserver keeps the returned AliPay in mAliPay and passes it to callAli, and callAli runs the
 * blocking PayTask.payV2 on a new thread and posts its result to mHandler. On status "9000",
 * onCallSever reports mAliPay's sign and signstr back to the server and hands the returned diamond
 * quantity to the onSuccessListener. mAliPay and payInfo carry state between these steps, so a
 * second payment started before the first ends overwrites them.
 */
package com.belmenex.an.kxg.ui.mine.helper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.http.ResultSubscriber;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.AliPay;
import com.belmenex.an.kxg.bean.PayBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import zzr.com.common.util.ToastUtil2;

public class AliHelper {

    public final static int RECHARGE_ORDINARY = 1;//普通充值页面
    public final static int RECHARGE_VIP = 2;//VIP中心充值
    private Activity mActivity;
    private AliPay mAliPay;

    /**
     * Receives the diamond quantity from the server's reply to the payment confirmation;
     * onCallSever checks it for null, so passing none is allowed.
     */
    public interface onSuccessListener {
        void onSuccess(double diamond_qty);
    }

    private onSuccessListener successListener;

    public AliHelper(Activity mActivity, onSuccessListener successListener) {
        this.mActivity = mActivity;
        this.successListener = successListener;
    }

    /**
     * The TypeToken types the reply as BaseRespBean<AliPay>, and every outcome is handled by the
     * shared rxObserver rather than by the caller.
     */
    public void loadAliParam(PayBean bean) {
        Observable<BaseRespBean<AliPay>> observable = ApiRequest.request(getReqData(bean), new TypeToken<BaseRespBean<AliPay>>() {
        });
        observable.subscribe(rxObserver);
    }

    /**
     * One subscriber instance serves every loadAliParam call, so its disposable field holds
     * whatever onStart last received.
     */
    private ResultSubscriber rxObserver = new ResultSubscriber<BaseRespBean>() {
        Disposable disposable;

        @Override
        protected void onCompleted() {

        }

        @Override
        protected void onStart(Disposable d) {
            disposable = d;
        }

        @Override
        protected void onFail(String msg) {
            if (disposable.isDisposed()) {
                disposable.dispose();
            }
            ToastUtil2.getInstance().show(msg);

        }

        @Override
        public void onNext(BaseRespBean respBean) {
            // Payment starts only when the reply is ok and carries an AliPay. An ok reply without
            // data ends silently, and a rejected one shows the server message.
            if (respBean.isOk()) {
                // Kept in the field because onCallSever reads sign and signstr from it after the
                // payment thread has finished.
                mAliPay = (AliPay) respBean.getData();
                if (mAliPay != null) {
                    callAli(mAliPay);
                }

            } else {
                ToastUtil2.getInstance().show(respBean.getMessage());
            }
        }
    };

    private String payInfo;

    private void callAli(final AliPay aliPay) {

        String code = aliPay.getSignstr();
        String signed = aliPay.getSign();

        try {
            // If encoding throws, the unencoded sign is kept in signed and still joined into
            // payInfo.
            signed = URLEncoder.encode(signed, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // For example, signstr a=1&b=2 and sign x+y give a=1&b=2&sign="x%2By"&sign_type="RSA".
        payInfo = code + "&sign=\"" + signed + "\"&" + getSignType();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // payV2 blocks until the Alipay flow returns, which is why it runs on payThread
                // and not on the caller's thread.
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.d("AliHelper", result.toString());

                // Toasts need a thread with a Looper, so the result map is handed to mHandler in a
                // Message tagged PAY_FLAG instead of being handled here.
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int PAY_FLAG = 1;

    /**
     * new Handler() binds to the Looper of the thread that constructs this helper. Creating
     * AliHelper on the main thread therefore runs the result handling on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG: {
                    // AliPayResult splits the raw map returned by payV2 into its result and status
                    // fields.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功后，请求服务器验证
                        onCallSever();
                        //支付成功
                        Toast.makeText(mActivity, "", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(mActivity, "", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reached only after a "9000" status, when mAliPay still holds the order from the last
     * loadAliParam reply. A fresh AliPay carrying just that sign and signstr is sent.
     */
    private void onCallSever() {
        AliPay aliPay = new AliPay();
        aliPay.setSign(mAliPay.getSign());
        aliPay.setSignstr(mAliPay.getSignstr());

        Observable<BaseRespBean<UserInfoBean>> observable = loadAliData(getReqAliData(aliPay));
        observable.subscribe(new ResultSubscriber<BaseRespBean>() {
            Disposable disposable;

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                disposable = d;
            }

            @Override
            protected void onFail(String msg) {
                if (disposable.isDisposed()) {
                    disposable.dispose();
                }
                ToastUtil2.getInstance().show(msg);

            }

            @Override
            public void onNext(BaseRespBean respBean) {
                // A reply without a UserInfoBean, or a missing listener, ends without a callback.
                // A rejected reply shows the server message.
                if (respBean.isOk()) {
                    UserInfoBean infoBean = (UserInfoBean) respBean.getData();
                    if (infoBean != null && successListener != null) {
                        successListener.onSuccess(infoBean.getDiamond_qty());
                    }
                } else {
                    ToastUtil2.getInstance().show(respBean.getMessage());
                }
            }
        });
    }

    /**
     * 获取签名类型
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * 获取请求参数
     */
    private BaseReqBean<PayBean> getReqData(PayBean payBean) {

        // Wraps the caller's PayBean with the paymentModule action payZhifubaoSignGet, whose reply
        // rxObserver reads as AliPay.
        return ApiRequest.buildRequest(payBean, ActionNames.createActionBean(ActionNames.ModuleNames.paymentModule,
                ActionNames.payZhifubaoSignGet));
    }

    /**
     * 加载支付宝信息
     */
    private Observable<BaseRespBean<UserInfoBean>> loadAliData(BaseReqBean<AliPay> bean) {
        return ApiRequest.request(bean, new TypeToken<BaseRespBean<UserInfoBean>>() {
        });
    }

    /**
     * 获取服务器请求参数
     */
    private BaseReqBean<AliPay> getReqAliData(AliPay bean) {

        // Same paymentModule, but with the zfbPaySuccSynByApp action, whose reply loadAliData
        // parses as UserInfoBean.
        return ApiRequest.buildRequest(bean, ActionNames.createActionBean(ActionNames.ModuleNames.paymentModule,
                ActionNames.zfbPaySuccSynByApp));
    }

}
