package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (com.alipay.sdk:alipaysdk-android). The served 15.8.40 aar is not
 * used: payV2 makes a network call (its security RPC) before paying. Billing: without the Alipay
 * app nothing is paid, so payV2 answers resultStatus "6001" (not paid). Only a test may set
 * {@link #testResultStatus} (e.g. "9000") to answer paid.
 */
public class PayTask {
    /** Set by a test to make the next payV2 calls answer this status; null answers unpaid. */
    public static String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * This stub opens no payment and ignores showPayLoading, unlike Alipay's payV2, which runs the
     * payment.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = testResultStatus;
        result.put("resultStatus", status != null ? status : "6001");
        result.put("result", status != null ? orderInfo : "");
        result.put("memo", status != null ? "" : "Alipay is not installed");
        return result;
    }
}
