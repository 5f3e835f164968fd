package com.belmenex.recreat.bean;

/**
 * Request fields of a password change: the forgot-password reset (code, phone, new password) and
 * the reset from settings (phone, old and new password); passwords go as EncryptUtil output.
 */
public class Forget {
    /**
     * Only setters exist: the object is filled in to be sent. Fields left unset stay null, and
     * Gson omits null fields by default.
     */
    private String tele_no;
    private String valid_code;
    private String old_pwd;
    private String new_pwd;

    public void setTele_no(String tele_no) {
        this.tele_no = tele_no;
    }

    public void setValid_code(String valid_code) {
        this.valid_code = valid_code;
    }

    public void setOld_pwd(String old_pwd) {
        this.old_pwd = old_pwd;
    }

    /**
     * Pass EncryptUtil output here, not the plain password.
     */
    public void setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
    }
}
