/*
 * Serializable row holding a phone number, a doc text and a delete flag, each with a getter and a
 * setter.
 */
package com.belmenex.an.kxg.bean;

import java.io.Serializable;

/**
 * A phone number row.
 */
public class PhoneAccount implements Serializable {

    private String phone;
    private String doc;
    /**
     * False for a new row until setDelete(true) is called.
     */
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDoc(String doc) {
        this.doc = doc;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
