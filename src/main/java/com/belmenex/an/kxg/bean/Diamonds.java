/*
 * Holder for one diamond package: id, name, quantity and price as doubles, free_percent, status
 * and an out_trade_no string. It shares AliPay's id, quantity, price and free_percent fields but
 * carries name, status and the trade number instead of the two signature strings. Nothing here
 * converts between the two classes.
 */
package com.belmenex.an.kxg.bean;

public class Diamonds {

    private int diamond_id;
    private double diamond_qty;
    private double price;
    private String name;
    private int free_percent;
    private int status;
    /**
     * Stored as text, so any characters and leading zeros are kept exactly as set.
     */
    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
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
