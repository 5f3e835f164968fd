/*
 * Carries a phone number, a verification code, the code's type and a registration flag as plain
 * fields with getters and setters.
 */
package com.belmenex.an.kxg.bean;

public class SmsBean {
    /**
     * tele_no is a String, so leading zeros or a plus sign in a phone number are kept exactly as
     * given.
     */
    private String tele_no;
    private String valid_code;
    private boolean is_register;
    private String valid_code_type;

    public String getValid_code_type() {
        return valid_code_type;
    }

    public void setValid_code_type(String valid_code_type) {
        this.valid_code_type = valid_code_type;
    }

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
