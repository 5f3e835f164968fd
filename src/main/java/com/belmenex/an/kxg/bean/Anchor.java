/*
 * Groups one UserInfoBean user with lists of AlbumBean files, ServiceBean services, Gift gifts and
 * reviews, where reviews are also typed as UserInfoBean. Every list is null until set, so callers
 * must check before iterating.
 */
package com.belmenex.an.kxg.bean;

import java.util.List;

public class Anchor {
    /***************************************主播信息*********************************************************************/

    private UserInfoBean user;
    /**
     * Setters store the given list reference, so changes made through a returned list affect this
     * object.
     */
    private List<AlbumBean> files;
    private List<ServiceBean> services;
    private List<Gift> gifts;
    private List<UserInfoBean> reviews;

    public List<AlbumBean> getFiles() {
        return files;
    }

    public List<UserInfoBean> getReviews() {
        return reviews;
    }

    public void setReviews(List<UserInfoBean> reviews) {
        this.reviews = reviews;
    }

    public void setFiles(List<AlbumBean> files) {
        this.files = files;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public List<ServiceBean> getServices() {
        return services;
    }

    public void setServices(List<ServiceBean> services) {
        this.services = services;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }
}
