/*
 * Ranking reply wrapping a user list that is never initialised here, so it may be null.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

/**
 * Ranking reply holding users.
 */
public class RichBean {

    private List<UserInfoBean> users;

    public List<UserInfoBean> getUsers() {
        return users;
    }
}
