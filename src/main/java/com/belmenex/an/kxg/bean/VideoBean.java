/*
 * Holds the state of one talk session as plain fields, each read by a getter and replaced by a
 * setter with no checks or derived values. The class is Serializable, and every field is a
 * primitive or a String, so serializing it writes all of its state.
 */
package com.belmenex.an.kxg.bean;

import java.io.Serializable;

/**
 * VideoBean类直接映射json到javabean，key是API文档中的key
 */
public class VideoBean implements Serializable {
    private String talk_no;//	通话id
    private int talk_seq;
    /**
     * shotTime is written in camelCase, unlike the other fields, so its key is shotTime exactly as
     * spelled.
     */
    private int shotTime;
    private int user_id;//	用户id
    private int service_id;//	服务项id
    private int user_id_buy;//	购买者id
    private int user_id_sell;//	服务提供者id
    /**
     * talk_tag is read and written only through getCsm_tag and setCsm_tag, so code looking for
     * getTalk_tag will not find it.
     */
    private String talk_tag;
    /**
     * diamond_qty and price are doubles, so fractional amounts are kept. remain_minute is an int,
     * so it holds only whole minutes.
     */
    private double  diamond_qty;//	消耗钻石数
    private int  remain_minute;//	剩余时长, 以分钟为单位；
    private int charge_unit;//	收费单位
    private double price;//	收费多少钻石
    /**
     * talk_duration is stored separately from remain_minute, and no code here keeps the two in
     * step.
     */
    private int talk_duration;
    /**
     * Under JavaBeans naming, isIs_seller and setIs_seller map to the property is_seller.
     */
    private boolean is_seller;

    public boolean isIs_seller() {
        return is_seller;
    }

    public void setIs_seller(boolean is_seller) {
        this.is_seller = is_seller;
    }

    public String getTalk_no() {
        return talk_no;
    }

    public void setTalk_no(String talk_no) {
        this.talk_no = talk_no;
    }

    public int getTalk_seq() {
        return talk_seq;
    }

    public void setTalk_seq(int talk_seq) {
        this.talk_seq = talk_seq;
    }

    public int getShotTime() {
        return shotTime;
    }

    public void setShotTime(int shotTime) {
        this.shotTime = shotTime;
    }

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
