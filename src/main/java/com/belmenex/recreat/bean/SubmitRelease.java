/*
 * Carries the fields sent when a service is submitted: user and service ids, title, charge unit
 * and unit label, an attached file, the is_o2o flag and a diamond quantity.
 */
package com.belmenex.recreat.bean;

import com.belmenex.an.kxg.bean.AlbumBean;

public class SubmitRelease {
    private int user_id;
    private int service_id;
    private int charge_unit;
    private String title;
    private String unit;
    private AlbumBean file;
    private boolean is_o2o;
    private double diamond_qty;

    public AlbumBean getFile() {
        return file;
    }

    public void setFile(AlbumBean file) {
        this.file = file;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCharge_unit() {
        return charge_unit;
    }

    public void setCharge_unit(int charge_unit) {
        this.charge_unit = charge_unit;
    }

    /**
     * The service id is exposed as getSvr_id and setSvr_id, not getService_id, so code copying
     * from SubDetailsBean pairs getService_id with setSvr_id.
     */
    public int getSvr_id() {
        return service_id;
    }

    public void setSvr_id(int service_id) {
        this.service_id = service_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public boolean is_o2o() {
        return is_o2o;
    }

    public void setIs_o2o(boolean is_o2o) {
        this.is_o2o = is_o2o;
    }

    public double getDiamond_qty() {
        return diamond_qty;
    }

    public void setDiamond_qty(double diamond_qty) {
        this.diamond_qty = diamond_qty;
    }
}
