package com.belmenex.an.kxg.bean;

/**
 * Param of the payment sign actions.
 */
public class PayBean {

    /**
     * Write-only: filled for the request and never read back in the app.
     */
    private int user_id;
    private int item_id;
    /**
     * 1 diamonds, 2 VIP plan.
     */
    private int payment_type;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }
}
