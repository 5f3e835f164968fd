/*
 * Data holder for a gift: a code, a name, a diamond price, a received count and a list-selection
 * flag, each with a getter and a setter.
 */
package com.belmenex.an.kxg.bean;

import java.io.Serializable;

/**
 * A gift of the catalogue, or a received gift with its count.
 */
public class Gift implements Serializable {

    private String code;
    private String name;
    /**
     * Held as a double, so fractional prices are kept as given.
     */
    private double diamond_qty;
    /**
     * Defaults to 0 for catalogue entries that carry no count.
     */
    private int gift_cnt;
    /**
     * Selection state of a list row.
     */
    private boolean selected;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDiamond_qty() {
        return diamond_qty;
    }

    public void setDiamond_qty(double diamond_qty) {
        this.diamond_qty = diamond_qty;
    }

    public int getGift_cnt() {
        return gift_cnt;
    }

    public void setGift_cnt(int gift_cnt) {
        this.gift_cnt = gift_cnt;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
