package com.belmenex.an.kxg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order list of one user; the list is declared Serializable but OrderBean is not, so serializing
 * a non-empty list fails.
 */
public class Orders implements Serializable {

    private int user_id;
    /**
     * setOrders keeps the caller's list itself, so later changes to that list show here.
     */
    private List<OrderBean> orders;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public List<OrderBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
    }
}
