package com.belmenex.an.kxg.bean;

/**
 * A phone number row.
 */
public class PhoneAccount {

    private String phone;
    private String doc;
    private boolean delete;

    public String getPhone() {
        return phone;
    }

    public String getDoc() {
        return doc;
    }

    public boolean isDelete() {
        return delete;
    }
}
