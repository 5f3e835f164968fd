package com.belmenex.an.kxg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Followed users and secretary accounts; Serializable as it is cached.
 */
public class Contacts implements Serializable {

    /**
     * No setters: both lists come only from a reply and stay null until filled.
     */
    private List<UserInfoBean> users;
    private List<UserInfoBean> secretarys;

    public List<UserInfoBean> getUsers() {
        return users;
    }

    public List<UserInfoBean> getSecretarys() {
        return secretarys;
    }
}
