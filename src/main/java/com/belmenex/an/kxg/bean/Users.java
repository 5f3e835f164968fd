/*
 * Reply wrapping a list of users; the list is not initialised here and may be null.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

/**
 * List reply holding users.
 */
public class Users {

    private List<UserInfoBean> users;

    public List<UserInfoBean> getUsers() {
        return users;
    }
}
