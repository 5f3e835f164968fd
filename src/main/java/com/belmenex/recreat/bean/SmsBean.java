/*
 * Holds one phone number, a registration flag and a code string, with plain accessors. The flag's
 * getter is is_register, matching the field name, while its setter is setIs_register.
 */
package com.belmenex.recreat.bean;

public class SmsBean {

    private String tele_no;
    private boolean is_register;
    private String valid_code;

    public boolean is_register() {
        return is_register;
    }

    public void setIs_register(boolean is_register) {
        this.is_register = is_register;
    }

    public String getValid_code() {
        return valid_code;
    }

    public void setValid_code(String valid_code) {
        this.valid_code = valid_code;
    }

    public String getTele_no() {
        return tele_no;
    }

    public void setTele_no(String tele_no) {
        this.tele_no = tele_no;
    }
}
