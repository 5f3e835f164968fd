/*
 * Describes the running device, its operating system and the installed app as plain fields. Each
 * getter returns its field as stored, and each setter replaces it with no checks. Fields that are
 * never set keep Java defaults: 0, false or null.
 */
package com.belmenex.an.kxg.bean;

public class SystemBean {

    /**
     * dvc_id : 1
     * dvc_no : xxxxxxxxx1111111
     * os_name : android
     * os_ver_code : 6.0
     * os_ver_name : Marshmallow
     * app_identifier : com.example.demo
     * app_name : demo
     * app_ver_code : 15011201
     * app_ver_name : 2.0.1.2
     * channel : AppStore
     */

    private String brand;
    private int dvc_id;
    /**
     * dvc_id is an int and dvc_no is text. No code here keeps the two consistent with each other.
     */
    private String dvc_no;
    private String os_name;
    /**
     * os_ver_code is a String because values such as 6.0 are not integers.
     */
    private String os_ver_code;
    private String os_ver_name;
    private String app_identifier;
    private String app_name;
    /**
     * app_ver_code is an int, unlike os_ver_code. The sample value 15011201 fits, but a code above
     * 2147483647 would not.
     */
    private int app_ver_code;
    private String app_ver_name;
    private String channel;
    /**
     * is_send_umeng has no sample value and starts false. Under JavaBeans naming, isIs_send_umeng
     * and setIs_send_umeng map to the property is_send_umeng.
     */
    private boolean is_send_umeng;

    public boolean isIs_send_umeng() {
        return is_send_umeng;
    }

    public void setIs_send_umeng(boolean is_send_umeng) {
        this.is_send_umeng = is_send_umeng;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getDvc_id() {
        return dvc_id;
    }

    public void setDvc_id(int dvc_id) {
        this.dvc_id = dvc_id;
    }

    public String getDvc_no() {
        return dvc_no;
    }

    public void setDvc_no(String dvc_no) {
        this.dvc_no = dvc_no;
    }

    public String getOs_name() {
        return os_name;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    public String getOs_ver_code() {
        return os_ver_code;
    }

    public void setOs_ver_code(String os_ver_code) {
        this.os_ver_code = os_ver_code;
    }

    public String getOs_ver_name() {
        return os_ver_name;
    }

    public void setOs_ver_name(String os_ver_name) {
        this.os_ver_name = os_ver_name;
    }

    public String getApp_identifier() {
        return app_identifier;
    }

    public void setApp_identifier(String app_identifier) {
        this.app_identifier = app_identifier;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public int getApp_ver_code() {
        return app_ver_code;
    }

    public void setApp_ver_code(int app_ver_code) {
        this.app_ver_code = app_ver_code;
    }

    public String getApp_ver_name() {
        return app_ver_name;
    }

    public void setApp_ver_name(String app_ver_name) {
        this.app_ver_name = app_ver_name;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
