/*
 * Service category with two ids, a title, a base diamond price, a list of price options and a
 * list-selection flag.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

/**
 * A service category with its price options.
 */
public class Subject {

    private int subject_id;
    /**
     * ser_id and diamond_qty are the only reply fields with setters; subject_id, title and prices
     * can only be read.
     */
    private int ser_id;
    private String title;
    private double diamond_qty;
    /**
     * No default list is created, so a category without options may return null here.
     */
    private List<Price> prices;
    /**
     * Selection state of a list row.
     */
    private boolean selected;

    public int getSubject_id() {
        return subject_id;
    }

    public int getSer_id() {
        return ser_id;
    }

    public void setSer_id(int ser_id) {
        this.ser_id = ser_id;
    }

    public String getTitle() {
        return title;
    }

    public double getDiamond_qty() {
        return diamond_qty;
    }

    public void setDiamond_qty(double diamond_qty) {
        this.diamond_qty = diamond_qty;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One price option.
     */
    public static class Price {

        /**
         * Price has getters only; each option pairs an amount with its unit string.
         */
        private double price;
        private String unit;

        public double getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }
    }
}
