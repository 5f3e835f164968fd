package com.belmenex.an.kxg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Order list of one user; the list is declared Serializable but the nested OrdersBean is not, so
 * serializing a non-empty list fails.
 */
public class Order implements Serializable {

    private int user_id;
    private List<OrdersBean> orders;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * Not Serializable, unlike Balance.OrdersBean; it also carries user_id, user and service_id.
     */
    public static class OrdersBean {

        private int order_id;
        private String order_no;
        /**
         * Separate from user_id_buy and user_id_sell; all three are set independently.
         */
        private int user_id;
        private int user_id_buy;
        private int user_id_sell;
        private String title;
        private int charge_unit;
        private String unit;
        /**
         * Double, while amt_make, amt_csm and duration are ints and lose fractions.
         */
        private double diamond_qty;
        private boolean is_o2o;
        private int amt_make;
        private int amt_csm;
        private int duration;
        private String order_time;
        private int status;
        private boolean is_coll_money;
        private String coll_money_time;
        private boolean is_pay_money;
        private boolean is_auto_pay;
        private String pay_time;
        private String csm_time_start;
        private String csm_time_end;
        private String comments;
        private int proc_value;
        private boolean is_review;
        private ReviewBean review;
        /**
         * Nested user details; null unless set.
         */
        private UserInfoBean user;
        /**
         * Defaults to 0 when not set.
         */
        private int service_id;
        public int getService_id() {
            return service_id;
        }

        public void setService_id(int service_id) {
            this.service_id = service_id;
        }
        public int getProc_value() {
            return proc_value;
        }

        public void setProc_value(int proc_value) {
            this.proc_value = proc_value;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getUser_id_buy() {
            return user_id_buy;
        }

        public void setUser_id_buy(int user_id_buy) {
            this.user_id_buy = user_id_buy;
        }

        public int getUser_id_sell() {
            return user_id_sell;
        }

        public void setUser_id_sell(int user_id_sell) {
            this.user_id_sell = user_id_sell;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCharge_unit() {
            return charge_unit;
        }

        public void setCharge_unit(int charge_unit) {
            this.charge_unit = charge_unit;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getDiamond_qty() {
            return diamond_qty;
        }

        public void setDiamond_qty(double diamond_qty) {
            this.diamond_qty = diamond_qty;
        }

        public boolean isIs_o2o() {
            return is_o2o;
        }

        public void setIs_o2o(boolean is_o2o) {
            this.is_o2o = is_o2o;
        }

        public int getAmt_make() {
            return amt_make;
        }

        public void setAmt_make(int amt_make) {
            this.amt_make = amt_make;
        }

        public int getAmt_csm() {
            return amt_csm;
        }

        public void setAmt_csm(int amt_csm) {
            this.amt_csm = amt_csm;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isIs_coll_money() {
            return is_coll_money;
        }

        public void setIs_coll_money(boolean is_coll_money) {
            this.is_coll_money = is_coll_money;
        }

        public String getColl_money_time() {
            return coll_money_time;
        }

        public void setColl_money_time(String coll_money_time) {
            this.coll_money_time = coll_money_time;
        }

        public boolean isIs_pay_money() {
            return is_pay_money;
        }

        public void setIs_pay_money(boolean is_pay_money) {
            this.is_pay_money = is_pay_money;
        }

        public boolean isIs_auto_pay() {
            return is_auto_pay;
        }

        public void setIs_auto_pay(boolean is_auto_pay) {
            this.is_auto_pay = is_auto_pay;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getCsm_time_start() {
            return csm_time_start;
        }

        public void setCsm_time_start(String csm_time_start) {
            this.csm_time_start = csm_time_start;
        }

        public String getCsm_time_end() {
            return csm_time_end;
        }

        public void setCsm_time_end(String csm_time_end) {
            this.csm_time_end = csm_time_end;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public boolean isIs_review() {
            return is_review;
        }

        public void setIs_review(boolean is_review) {
            this.is_review = is_review;
        }

        public ReviewBean getReview() {
            return review;
        }

        public void setReview(ReviewBean review) {
            this.review = review;
        }

        public UserInfoBean getUser() {
            return user;
        }

        public void setUser(UserInfoBean user) {
            this.user = user;
        }

    }
}
