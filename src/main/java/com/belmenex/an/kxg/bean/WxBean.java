/*
 * Prepay reply with seven string fields and getters only; each getter returns its field exactly as
 * received, with no checks or changes.
 */
package com.belmenex.an.kxg.bean;

/**
 * WeChat prepay reply, the fields of a WeChat PayReq.
 */
public class WxBean {

    /**
     * Under Gson's default field-name mapping, partnerId and packageValue expect camelCase keys in
     * the reply, while the other fields expect underscored ones.
     */
    private String partnerId;
    private String prepay_id;
    private String packageValue;
    private String nonce_str;
    private String timestamp;
    private String sign;
    private String out_trade_no;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
