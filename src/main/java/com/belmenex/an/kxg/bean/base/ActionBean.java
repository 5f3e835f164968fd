package com.belmenex.an.kxg.bean.base;

/**
 * The "act" part of a request: module and action select the operation, user_no and token say who
 * sends it.
 */
public class ActionBean {

    /**
     * No getters: this is only ever serialized into a request.
     */
    private String module;
    private String action;
    /**
     * user_no and token stay null unless set.
     */
    private String user_no;
    private String token;

    public void setModule(String module) {
        this.module = module;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
