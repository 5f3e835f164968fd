/*
 * Wraps a single list of Diamonds entries behind a getter and setter, with no logic.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

public class Recharge {

    private List<Diamonds> diamonds;

    public List<Diamonds> getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(List<Diamonds> diamonds) {
        this.diamonds = diamonds;
    }
}
