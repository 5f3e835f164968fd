/*
 * Payout account record. zf_type selects which kind of account applies; the string fields hold the
 * account identifiers, the bank name and the holder's name. user_id is write-only and status is
 * read-only, so a request carries the owner's id while the review state comes back from the
 * server.
 */
package com.belmenex.an.kxg.bean;

/**
 * Payout account: zf_type 1 Alipay, 2 WeChat, 3 bank.
 */
public class HostBank {

    /**
     * Has a setter but no getter: it is written for a request and never read back through this
     * class.
     */
    private int user_id;
    /**
     * The account fields are independent of each other; changing zf_type does not clear the fields
     * used by another type.
     */
    private int zf_type;
    private String zfb_account;
    private String wx_account;
    private String bank_no;
    private String bank_name;
    private String user_name;
    /**
     * 0 none, 6 approved, else under review.
     */
    private int status;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getZf_type() {
        return zf_type;
    }

    public void setZf_type(int zf_type) {
        this.zf_type = zf_type;
    }

    public String getZfb_account() {
        return zfb_account;
    }

    public void setZfb_account(String zfb_account) {
        this.zfb_account = zfb_account;
    }

    public String getWx_account() {
        return wx_account;
    }

    public void setWx_account(String wx_account) {
        this.wx_account = wx_account;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getStatus() {
        return status;
    }
}
