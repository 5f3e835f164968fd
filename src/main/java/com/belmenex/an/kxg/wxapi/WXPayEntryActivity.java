package com.belmenex.an.kxg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belmenex.an.kxg.ui.mine.helper.WXHelper;
import com.http.bus.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen the WeChat app opens with the pay result (the SDK finds it by the name
 * <package>.wxapi.WXPayEntryActivity). A paid result is posted on the bus under "wx", where the
 * recharge screens sync the order with the server; then it closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String payResultTag = "wx";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory needs the same app id that the pay request used.
        api = WXAPIFactory.createWXAPI(this, WXHelper.APP_ID);
        // False means the intent is not a WeChat callback and onResp will never run, so close at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() pointing at the latest callback when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * WeChat requests are not expected here; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or failed payments post nothing, so subscribers only ever see success, and the
        // posted value is always "0" (ERR_OK).
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.getInstance().post(payResultTag, String.valueOf(resp.errCode));
        }
        // Closes in every case; this screen has no layout of its own.
        finish();
    }
}
