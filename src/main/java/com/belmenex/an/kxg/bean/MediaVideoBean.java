/*
 * Serializable holder for one video entry: a thumbnail URL, a video URL, an int free_duration and
 * a double diamond_qty. It only stores and returns values. ConfigBean's video field uses this
 * type, so it must stay Serializable for ConfigBean to serialize.
 */
package com.belmenex.an.kxg.bean;

import java.io.Serializable;

public class MediaVideoBean implements Serializable {

    private String thum_url;
    private String url;
    private int free_duration;
    private double diamond_qty;

    public String getThum_url() {
        return thum_url;
    }

    public void setThum_url(String thum_url) {
        this.thum_url = thum_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFree_duration() {
        return free_duration;
    }

    public void setFree_duration(int free_duration) {
        this.free_duration = free_duration;
    }

    public double getDiamond_qty() {
        return diamond_qty;
    }

    public void setDiamond_qty(double diamond_qty) {
        this.diamond_qty = diamond_qty;
    }
}
