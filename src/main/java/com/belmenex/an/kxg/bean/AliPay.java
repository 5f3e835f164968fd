/*
 * Pairs a diamond package's id, quantity, price and free_percent with two signature strings, sign
 * and signstr. Nothing here builds or checks them; they are only stored and returned.
 */
package com.belmenex.an.kxg.bean;

public class AliPay {

    private int diamond_id;
    /**
     * Quantity and price are doubles, so decimal amounts are held in binary floating point and may
     * not be exact; 0.1, for example, is stored as the nearest double.
     */
    private double diamond_qty;
    private double price;
    private String sign;
    private String signstr;
    private int free_percent;

    public int getDiamond_id() {
        return diamond_id;
    }

    public void setDiamond_id(int diamond_id) {
        this.diamond_id = diamond_id;
    }

    public int getFree_percent() {
        return free_percent;
    }

    public void setFree_percent(int free_percent) {
        this.free_percent = free_percent;
    }

    public String getSignstr() {
        return signstr;
    }

    public void setSignstr(String signstr) {
        this.signstr = signstr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public double getDiamond_qty() {
        return diamond_qty;
    }

    public void setDiamond_qty(double diamond_qty) {
        this.diamond_qty = diamond_qty;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
