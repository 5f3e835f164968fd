package com.belmenex.an.kxg.bean;

import java.util.List;

/**
 * List of purchasable entries; null until set.
 */
public class Recharge {

    private List<Diamonds> diamonds;

    public List<Diamonds> getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(List<Diamonds> diamonds) {
        this.diamonds = diamonds;
    }

    /**
     * Fields are declared after some accessors, which has no effect on behaviour.
     */
    public static class Diamonds {

       private String name;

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getFree_percent() {
            return free_percent;
        }

        public void setFree_percent(int free_percent) {
            this.free_percent = free_percent;
        }

        private double diamond_qty;
       private int status;
       /**
        * Whole number; no range is checked here.
        */
       private int free_percent;

       private int diamond_id;
       /**
        * Double, separate from diamond_qty; neither is computed from the other.
        */
       private double price;

        public int getDiamond_id() {
            return diamond_id;
        }

        public void setDiamond_id(int diamond_id) {
            this.diamond_id = diamond_id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
