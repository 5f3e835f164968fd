/*
 * Plain holder for an app release record: OS name, identifier, version code, version description,
 * a mandatory-upgrade flag, an upgrade URL and a status. It only stores and returns values.
 */
package com.belmenex.an.kxg.bean;

public class AppInfo {


    private String os_name;
    private String app_identifier;
    /**
     * An int, so version codes order numerically, with 12 above 9, whereas comparing them as text
     * would put "12" before "9".
     */
    private int app_ver_code;
    private String app_version_desc;
    private  boolean is_mandatory_upgrade;
    private String upgrade_url;
    private  int status;

    public String getOs_name() {
        return os_name;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    public String getApp_identifier() {
        return app_identifier;
    }

    public void setApp_identifier(String app_identifier) {
        this.app_identifier = app_identifier;
    }

    public int getApp_ver_code() {
        return app_ver_code;
    }

    public void setApp_ver_code(int app_ver_code) {
        this.app_ver_code = app_ver_code;
    }

    public String getApp_version_desc() {
        return app_version_desc;
    }

    public void setApp_version_desc(String app_version_desc) {
        this.app_version_desc = app_version_desc;
    }

    /**
     * This getter keeps the field's own name rather than the isIs_ pattern used in CfgBean, so
     * callers use is_mandatory_upgrade() directly.
     */
    public boolean is_mandatory_upgrade() {
        return is_mandatory_upgrade;
    }

    public void setIs_mandatory_upgrade(boolean is_mandatory_upgrade) {
        this.is_mandatory_upgrade = is_mandatory_upgrade;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
