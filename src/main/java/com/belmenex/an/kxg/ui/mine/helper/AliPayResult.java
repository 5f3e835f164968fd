package com.belmenex.an.kxg.ui.mine.helper;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2, read by key: resultStatus ("9000" is paid), result
 * (the signed reply to verify) and memo.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null, and a missing key leaves its own field null.
     */
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // The output includes the whole result string.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
