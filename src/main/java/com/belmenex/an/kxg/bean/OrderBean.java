/*
 * Holds one order record as plain mutable data. Each private field stores one value, and its
 * getter and setter read or replace it with no checks, conversions or links between fields.
 * Boolean fields use isIs_ getters and setIs_ setters, and the nested user object is held as a
 * UserInfoBean reference. Nothing is computed here, so amounts, status and time strings stay
 * exactly as set until the next setter call. Fields that are never set keep Java defaults: 0,
 * false or null.
 */
package com.belmenex.an.kxg.bean;

/**
 * OrderBean类直接映射json到javabean，key是API文档中的key
 */
public class OrderBean {


    /**
     * order_id : 1
     * order_no : K201505131517503333
     * user_id_buy : 8
     * user_id_sell : 6
     * title : 殷墟出土的甲骨文是汉字的最早形式，也是研究上古历史的珍贵资料
     * charge_unit : 1
     * unit : 分钟
     * diamond_qty : 0
     * is_o2o : false
     * amt_make : 9000
     * amt_csm : 1800
     * duration : 1
     * order_time : 2015-05-13 15:17:50
     * status : 3
     * is_coll_money : false
     * coll_money_time :
     * is_pay_money : false
     * is_auto_pay : true
     * pay_time :
     * csm_time_start :
     * csm_time_end :
     * comments :
     * is_review : false
     * user : {"user_name":"","user_pic":""}
     * last_modified_time : 2015-05-13 15:17:50
     * created_time : 2015-05-13 15:17:50
     */

    private int order_id;
    /**
     * Sample order numbers start with a letter and are longer than an int can hold, so this field
     * stays a String.
     */
    private String order_no;
    /**
     * user_id_buy and user_id_sell are separate ints, so one order carries the ids of both
     * parties. Both are 0 until set.
     */
    private int user_id_buy;
    private int user_id_sell;
    private String title;
    private int charge_unit;
    private String unit;
    /**
     * diamond_qty is a double, unlike the int amounts below, so it can hold fractional quantities.
     * The sample value is 0.
     */
    private double diamond_qty;
    private boolean is_o2o;
    /**
     * amt_make and amt_csm are ints, with sample values 9000 and 1800. A value above 2147483647
     * would not fit this type.
     */
    private int amt_make;
    private int amt_csm;
    private int duration;
    /**
     * Times are kept as text in the sample's yyyy-MM-dd HH:mm:ss form and are not parsed here.
     * Code that needs a date must parse them itself.
     */
    private String order_time;
    /**
     * status is a bare int with no constants defined here, so the reader of the value decides what
     * it means. The sample value is 3.
     */
    private int status;
    private boolean is_coll_money;
    /**
     * In the sample, coll_money_time, pay_time and both csm times are empty strings. Code reading
     * these fields should expect an empty string as well as null.
     */
    private String coll_money_time;
    private boolean is_pay_money;
    private boolean is_auto_pay;
    private String pay_time;
    private String csm_time_start;
    private String csm_time_end;
    private String comments;
    private boolean is_review;
    /**
     * user_name :
     * user_pic :
     */

    private UserInfoBean user;
    private String last_modified_time;
    private String created_time;
    /**
     * service_id through talk_no have no sample values in the listing above. Like the other
     * fields, they default to 0, false or null.
     */
    private int service_id;
    /**
     * user_id is kept apart from user_id_buy and user_id_sell, and no code here ties their values
     * together.
     */
    private int user_id;
    private int proc_value;
    private boolean is_finish;
    private boolean is_sell;
    /**
     * talk_no is a String, the same type and name as the talk_no field in VideoBean.
     */
    private String talk_no;

    public String getTalk_no() {
        return talk_no;
    }

    public void setTalk_no(String talk_no) {
        this.talk_no = talk_no;
    }

    /**
     * Under JavaBeans naming, isIs_sell and setIs_sell both map to the property is_sell, which
     * matches the field name and its key.
     */
    public boolean isIs_sell() {
        return is_sell;
    }

    public void setIs_sell(boolean is_sell) {
        this.is_sell = is_sell;
    }

    public boolean isIs_finish() {
        return is_finish;
    }

    public void setIs_finish(boolean is_finish) {
        this.is_finish = is_finish;
    }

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

    /**
     * Returns the stored reference, not a copy, so changes made through it show up in this order's
     * user.
     */
    public UserInfoBean getUser() {
        return user;
    }

    /**
     * Stores the given reference without copying it. Passing null clears the nested user.
     */
    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getLast_modified_time() {
        return last_modified_time;
    }

    public void setLast_modified_time(String last_modified_time) {
        this.last_modified_time = last_modified_time;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
