/*
 * Plain holder for a device's id and number, its OS name and version, the app's identifier, name
 * and version, and a channel string, each read and written through a matching getter and setter.
 */
package com.belmenex.recreat.bean;

public class StartBean {
    /**
     * dvc_id and app_ver_code are ints and read 0 until set, while every String field reads null
     * until set; the OS version code, unlike the app's, is kept as a String.
     */
    private int dvc_id;
    private String dvc_no;
    private String os_name;
    private String os_ver_code;
    private String os_ver_name;
    private String app_identifier;
    private String app_name;
    /**
     * Two numbering schemes sit side by side here, as with dvc_id and dvc_no: the int app_ver_code
     * beside the string app_ver_name.
     */
    private int app_ver_code;
    private String app_ver_name;
    private String channel;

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
