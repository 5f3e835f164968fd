/*
 * List reply carrying both services and users; neither list is initialised here, so either may be
 * null.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

/**
 * List reply holding services and users.
 */
public class Services {

    private List<ServiceBean> services;
    private List<UserInfoBean> users;

    public List<ServiceBean> getServices() {
        return services;
    }

    public List<UserInfoBean> getUsers() {
        return users;
    }
}
