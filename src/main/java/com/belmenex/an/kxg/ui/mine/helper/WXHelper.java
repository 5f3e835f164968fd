/*
 * Runs a WeChat Pay purchase through the WeChat open SDK. The constructor creates an IWXAPI and
 * registers APP_ID with it. callWX checks that WeChat is installed and recent enough, asks the
 * server for a prepay order, stores that order's out_trade_no, and passes the signed fields to
 * WeChat as a PayReq. resultData is a separate call that posts a payment result to the server and
 * discards the reply through a shared subscriber. trade_no stays null until a prepay reply
 * succeeds.
 */
package com.belmenex.an.kxg.ui.mine.helper;

import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.http.ResultSubscriber;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.api.EmptyRespSubscriber;
import com.belmenex.an.kxg.bean.Diamonds;
import com.belmenex.an.kxg.bean.PayBean;
import com.belmenex.an.kxg.bean.WxBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import zzr.com.common.util.ToastUtil2;

public class WXHelper {
    /**
     * Used both for registration and as PayReq.appId, so the two values always match.
     */
    public final static String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Written only in onNext after a successful prepay reply, and overwritten on each later call.
     */
    private String trade_no;
    private Context mContext;
    private IWXAPI api;

    public WXHelper(Context context) {
        this.mContext = context;
        // No app ID is passed here; registerApp on the next line supplies it.
        api = WXAPIFactory.createWXAPI(mContext, null);
        // 将该app注册到微信
        api.registerApp(APP_ID);
    }

    /**
     * Each of the two guards shows a toast and stops, so the server is contacted only when both
     * checks pass.
     */
    public void callWX(PayBean bean) {
        // 判断能否使用微信支付
        if (!api.isWXAppInstalled()) {
            ToastUtil2.getInstance().show("\u5fae\u4fe1\u672a\u5b89\u88c5,\u8bf7\u6362\u5176\u5b83\u7684\u652f\u4ed8,\u8c22\u8c22!");
        } else if (api.getWXAppSupportAPI() < 570425345) {
            ToastUtil2.getInstance().show("\u8be5\u7cfb\u7edf\u4e0d\u652f\u6301\u5fae\u4fe1\u652f\u4ed8,\u8bf7\u6362\u5176\u5b83\u7684\u652f\u4ed8,\u8c22\u8c22!");
        } else {
            loadWxData(bean);
        }
    }

    /**
     * Copies the server's prepay fields into the PayReq unchanged, since the sign field also comes
     * from that same response.
     */
    private void pay(WxBean wxBean) {
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.partnerId = wxBean.getPartnerId();
        request.prepayId = wxBean.getPrepay_id();
        request.packageValue = wxBean.getPackageValue();
        request.nonceStr = wxBean.getNonce_str();
        request.timeStamp = wxBean.getTimestamp();
        request.sign = wxBean.getSign();

        // Hands the request to the WeChat app and returns at once; this method neither waits for
        // nor reports the payment outcome.
        api.sendReq(request);
    }

    /**
     * 获取预支付订单号
     */
    private void loadWxData(PayBean payBean) {
        // Wraps payBean with the payment module's payWxPrepayidGet action. The anonymous TypeToken
        // keeps the generic type, so the body parses as BaseRespBean<WxBean>.
        ApiRequest.request(ApiRequest.
                createRequest(payBean, ActionNames.createActionBean(ActionNames.ModuleNames.paymentModule, ActionNames.payWxPrepayidGet))
                , new TypeToken<BaseRespBean<WxBean>>() {
                })
                .subscribe(new ResultSubscriber<BaseRespBean<WxBean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onFail(String message) {
                        // Failures reported by the subscriber show their message, and no payment
                        // is started.
                        ToastUtil2.getInstance().show(message);
                    }

                    @Override
                    public void onNext(BaseRespBean<WxBean> resp) {
                        if (resp.isOk()) {
                            WxBean wx = resp.getData();
                            // The trade number is stored before pay() runs, so getTrade_no can
                            // return it once WeChat is launched.
                            setTrade_no(wx.getOut_trade_no());
                            pay(wx);
                        } else {
                            // A reply that is not ok shows the server's message instead of paying.
                            ToastUtil2.getInstance().show(resp.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends payResult with the wxPaySuccSynByApp action. EmptyRespSubscriber handles the reply, so
     * this method gives the caller no result or error.
     */
    public void resultData(Diamonds payResult) {
        ApiRequest.request(ApiRequest.
                createRequest(payResult, ActionNames.createActionBean(ActionNames.ModuleNames.paymentModule, ActionNames.wxPaySuccSynByApp))
                , new TypeToken<BaseRespBean<WxBean>>() {
                })
                .subscribe(EmptyRespSubscriber.subscriber);
    }


    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

}
