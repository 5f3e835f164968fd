/*
 * Builds and sends three requests about a pair of users: a detail lookup under serviceModule, and
 * the concernAddnew and blackAddnew actions under userModule. Each static builder fills a fresh
 * UserInfoBean and pairs it with its action bean through request. It returns the BaseReqBean that
 * the matching instance method then turns into an Observable. The detail reply is parsed as
 * Anchor, while the other two keep only the untyped BaseRespBean.
 */
package com.belmenex.an.kxg.ui.subject.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.bean.Anchor;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.AnchorContract;

import static com.belmenex.an.kxg.api.ApiRequest.request;
import static com.belmenex.an.kxg.api.ActionNames.blackAddnew;
import static com.belmenex.an.kxg.api.ActionNames.concernAddnew;
import static com.belmenex.an.kxg.api.ActionNames.createActionBean;
import static com.belmenex.an.kxg.api.ActionNames.showUserDetail;
import static com.belmenex.an.kxg.api.ActionNames.ModuleNames.serviceModule;
import static com.belmenex.an.kxg.api.ActionNames.ModuleNames.userModule;

/**
 * 主播数据处理
 */

public class AnchorModel implements AnchorContract.Model {
    /**
     * Each anonymous TypeToken subclass carries the response type the request is parsed into.
     */
    @Override
    public Observable<BaseRespBean<Anchor>> getInfoData(BaseReqBean data) {
        return request(data, new TypeToken<BaseRespBean<Anchor>>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getFollowData(BaseReqBean data) {
        // Only the response envelope is parsed here, so no payload fields reach the caller.
        return request(data, new TypeToken<BaseRespBean>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getBlackData(BaseReqBean data) {
        return request(data, new TypeToken<BaseRespBean>() {
        });
    }

    // 获取用户信息
    public static BaseReqBean getInfoReq(String selfId, String otherId){
        // The detail lookup uses the self/other pair of fields, unlike the follow and blacklist
        // builders below, which use the fm/to pair.
        UserInfoBean body = new UserInfoBean();
        body.setUser_no_self(selfId);
        body.setUser_no_other(otherId);

        return request(body, createActionBean(serviceModule, showUserDetail));
    }

    // 关注
    public static BaseReqBean getFollowData(String nofm, String noTo){
        UserInfoBean body = new UserInfoBean();
        body.setUser_no_fm(nofm);
        body.setUser_no_to(noTo);

        // This static getFollowData overloads the instance method by parameter types; it only
        // builds the request and sends nothing.
        return request(body, createActionBean(userModule, concernAddnew));
    }

    // 黑名单
    public static BaseReqBean getBlackData(String nofm, String noTo){
        UserInfoBean body = new UserInfoBean();
        body.setUser_no_fm(nofm);
        body.setUser_no_to(noTo);

        return request(body, createActionBean(userModule, blackAddnew));
    }

}
