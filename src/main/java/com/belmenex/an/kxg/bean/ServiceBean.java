/*
 * A service a user offers, passed between screens as Serializable and filled from list replies.
 * Its price is diamond_qty per charge_unit, with a display unit string. subject_id and
 * subject_type tie it to a category and a call type, and is_o2o chooses between the order flow and
 * a call. user holds a nested profile; appoint_time, user_id_buy and user_id_sell are write-only
 * request fields.
 */
package com.belmenex.an.kxg.bean;

import java.io.Serializable;

/**
 * A service a user offers (a call or an o2o order); Serializable as it is put in Intents.
 */
public class ServiceBean implements Serializable {

    /**
     * An int that defaults to 0, so an unset id cannot be told apart from an id of 0.
     */
    private int service_id;
    private int user_id;
    /**
     * user_no, like subject_type, status and comments, has no setter, so code that builds a
     * ServiceBean cannot fill it.
     */
    private String user_no;
    private int subject_id;
    /**
     * "video" or "audio": the call type.
     */
    private String subject_type;
    private String title;
    private String unit;
    /**
     * charge_unit is an int and unit a separate string; the class does not tie one to the other.
     */
    private int charge_unit;
    /**
     * The price.
     */
    private double diamond_qty;
    /**
     * True: goes to the order flow; false: a call.
     */
    private boolean is_o2o;
    /**
     * Read-only; its codes are not interpreted anywhere in this class.
     */
    private int status;
    private String comments;
    /**
     * Serializing a ServiceBean also serializes user, so UserInfoBean and every object it holds
     * must stay Serializable for Intent extras to work.
     */
    private UserInfoBean user;
    /**
     * appoint_time, user_id_buy and user_id_sell have only setters: they are written for a request
     * and never read back here.
     */
    private String appoint_time;
    private int user_id_buy;
    private int user_id_sell;

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_no() {
        return user_no;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_type() {
        return subject_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public double getDiamond_qty() {
        return diamond_qty;
    }

    public void setDiamond_qty(double diamond_qty) {
        this.diamond_qty = diamond_qty;
    }

    public boolean isIs_o2o() {
        return is_o2o;
    }

    public void setIs_o2o(boolean is_o2o) {
        this.is_o2o = is_o2o;
    }

    public int getStatus() {
        return status;
    }

    public String getComments() {
        return comments;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setAppoint_time(String appoint_time) {
        this.appoint_time = appoint_time;
    }

    public void setUser_id_buy(int user_id_buy) {
        this.user_id_buy = user_id_buy;
    }

    public void setUser_id_sell(int user_id_sell) {
        this.user_id_sell = user_id_sell;
    }
}
