/*
 * Starts a WeChat payment through the open SDK. The constructor creates an IWXAPI and registers
 * APP_ID. callWX checks that WeChat is installed and that its supported API level is high enough,
 * showing a toast and stopping when either check fails, then calls pay to send a PayReq. Only
 * whether sendReq accepted the request is logged; nothing here waits for the payment outcome.
 */
package com.belmenex.recreat.ui.mine.helper;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import zzr.com.common.util.ToastUtil;

public class WXHelper {

    /**
     * 微信开放平台申请到的app_id
     */
    public final static  String APP_ID="YOUR_WX_APP_ID";

    private IWXAPI api;
    private Context mContext;
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    String mUrl="http://wxpay.wxutil.com/pub_v2/app/app_pay.php";


    public WXHelper(Context context) {
        mContext=context;
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);
    }

    public void callWX(){
        api = WXAPIFactory.createWXAPI(mContext, APP_ID);
        // Without an installed WeChat, the user gets a toast and no request is built.
        if (!api.isWXAppInstalled()) {
            ToastUtil.getInstance().show("微信未安装,请换其它的支付,谢谢!");
            return;
        }
        // Read from the installed WeChat app, so an older app version stops the flow at the check
        // below with a toast.
        final int wxSdkVersion = api.getWXAppSupportAPI();
        // lowest WeChat API level that supports payment
        if (wxSdkVersion < 570425345) {
            ToastUtil.getInstance().show("该系统不支持微信支付,请换其它的支付,谢谢!");
            return;
        }
        pay();
    }
    /**
     * Appends the current millisecond time to the type, for example "pay" at 1000 ms gives
     * "pay1000"; a null type gives just "1000".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    private void pay(){
        // fixed order parameters, not requested from a server
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.partnerId = "YOUR_PARTNER_ID";
        request.prepayId= "wx20171122161148773868f5340515203204";
        request.packageValue = "Sign=WXPay";
        request.nonceStr= "bff0bbc9e5b1ddb12dcd854397d4eba7";
        request.timeStamp= "1511338309";
        request.sign= "9ADF951D263FD6FB47E0AB2E5641D7E5";
        // sendReq returns whether the request was handed to WeChat, not whether the payment
        // succeeded.
        boolean sent = api.sendReq(request);

        Log.d("WXHelper", "启动微信支付 = " + sent);
    }

}
