/*
 * Serializable holder of a user id, seller and buyer ids, a service id, talk duration and
 * remaining minutes, a tag string, a price, a diamond quantity and a charge unit; being
 * Serializable lets it travel in an Intent extra or Bundle.
 */
package com.belmenex.recreat.bean;

import java.io.Serializable;

public class VideoBean implements Serializable{

    private int user_id;
    private int service_id;
    private int talk_duration;
    private int user_id_sell;
    private int user_id_buy;
    private int remain_minute;
    private String talk_tag;
    private double diamond_qty;
    /**
     * price and diamond_qty are doubles, so sums of them can carry binary rounding error, e.g. 0.1
     * + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private int charge_unit;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public int getUser_id_buy() {
        return user_id_buy;
    }

    public void setUser_id_buy(int user_id_buy) {
        this.user_id_buy = user_id_buy;
    }

    public int getUser_id_sell() {
        return user_id_sell;
    }

    public void setUser_id_sell(int user_id_sell) {
        this.user_id_sell = user_id_sell;
    }

    /**
     * The tag is stored in talk_tag but exposed as getCsm_tag and setCsm_tag; there is no accessor
     * named after talk_tag.
     */
    public String getCsm_tag() {
        return talk_tag;
    }

    public void setCsm_tag(String talk_tag) {
        this.talk_tag = talk_tag;
    }

    public double getDiamond_qty() {
        return diamond_qty;
    }

    public void setDiamond_qty(double diamond_qty) {
        this.diamond_qty = diamond_qty;
    }

    public int getRemain_minute() {
        return remain_minute;
    }

    public void setRemain_minute(int remain_minute) {
        this.remain_minute = remain_minute;
    }

    public int getCharge_unit() {
        return charge_unit;
    }

    public void setCharge_unit(int charge_unit) {
        this.charge_unit = charge_unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getTalk_duration() {
        return talk_duration;
    }

    public void setTalk_duration(int talk_duration) {
        this.talk_duration = talk_duration;
    }
}
