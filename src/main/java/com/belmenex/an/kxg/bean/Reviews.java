/*
 * Wraps a list of ReviewBean entries under the rvw_enums key. The list stays null until it is set.
 */
package com.belmenex.an.kxg.bean;

import java.io.Serializable;
import java.util.List;

public class Reviews implements Serializable{


    private List<ReviewBean> rvw_enums;

    public List<ReviewBean> getRvw_enums() {
        return rvw_enums;
    }

    public void setRvw_enums(List<ReviewBean> rvw_enums) {
        this.rvw_enums = rvw_enums;
    }

}
