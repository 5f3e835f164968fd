/*
 * Holds the details of one service: its owner id, title, charge unit and unit label, diamond
 * quantity, status, an attached file, the owning user, and lists of gifts and reviews; it carries
 * every field SubmitRelease carries plus status, user, gifts and reviews.
 */
package com.belmenex.recreat.bean;

import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.Gift;
import com.belmenex.an.kxg.bean.UserInfoBean;

import java.util.List;

public class SubDetailsBean {
    /**
     * Read through is_o2o() rather than a get or isIs style name, and written through setIs_o2o;
     * false until set.
     */
    private boolean is_o2o;
    private int service_id;
    private int user_id;
    private String title;
    private int charge_unit;
    private String unit;
    private double diamond_qty;
    /**
     * status is a bare int with no named values here; like the other numeric fields it reads 0
     * until set.
     */
    private int status;
    private AlbumBean file;
    private UserInfoBean user;

    public boolean is_o2o() {
        return is_o2o;
    }

    public void setIs_o2o(boolean is_o2o) {
        this.is_o2o = is_o2o;
    }

    /**
     * Element types are kxg's Gift and UserInfoBean (a reviewer with the review text in content),
     * as in kxg's Anchor.
     */
    private List<Gift> gifts;
    private List<UserInfoBean> reviews;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCharge_unit() {
        return charge_unit;
    }

    public void setCharge_unit(int charge_unit) {
        this.charge_unit = charge_unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getDiamond_qty() {
        return diamond_qty;
    }

    public void setDiamond_qty(double diamond_qty) {
        this.diamond_qty = diamond_qty;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AlbumBean getFile() {
        return file;
    }

    public void setFile(AlbumBean file) {
        this.file = file;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    /**
     * Returns the stored list reference itself, so a caller that edits it changes this bean; null
     * until setGifts is called.
     */
    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public List<UserInfoBean> getReviews() {
        return reviews;
    }

    public void setReviews(List<UserInfoBean> reviews) {

        this.reviews = reviews;
    }
}
