/*
 * Holds one review option as plain fields: an id, its text, a type code, a sort value and a
 * status, plus a selected flag kept with them.
 */
package com.belmenex.an.kxg.bean;

/**
 * ReviewBean类直接映射json到javabean，key是API文档中的key
 */
public class ReviewBean {

    /**
     * rvw_enum_id : 1
     * content : 如实描述需求
     * review_type : c
     * orderby : 10
     * status : 1
     */

    private int rvw_enum_id;
    private String content;
    private String review_type;
    /**
     * orderby is an int, and nothing here sorts by it, so any ordering is left to the caller.
     */
    private int orderby;
    private int status;
    /**
     * isSelected has no key in the sample listing. It starts false and changes only through
     * setSelected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getRvw_enum_id() {
        return rvw_enum_id;
    }

    public void setRvw_enum_id(int rvw_enum_id) {
        this.rvw_enum_id = rvw_enum_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReview_type() {
        return review_type;
    }

    public void setReview_type(String review_type) {
        this.review_type = review_type;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
