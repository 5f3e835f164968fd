/*
 * Loads a user's profile and services together, and sends order and add-friend requests. getData
 * posts a details request and a services request and combines both replies into one ZipSkinBean.
 * The two static builders take the same user id and differ only in their action. Every call posts
 * to the root path of AppConstant.BASE_PATH through RxHttpBuilder with a NetworkInterceptor; only
 * the reply type passed for parsing differs.
 */
package com.belmenex.recreat.ui.mine.model;

import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.recreat.ui.mine.contract.UserDetailsContract;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.ZipSkinBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.Services;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import com.http.RxHttpBuilder;

public class UserDetailsModel implements UserDetailsContract.Model {


    @Override
    public Observable<ZipSkinBean> getData(BaseReqBean reqBean, BaseReqBean subReqBean) {
        // zip pairs emissions by position and waits for both replies; an error from either request
        // ends the combined stream with that error.
        return Observable.zip(getDetailsData(reqBean), getSubData(subReqBean), new BiFunction<BaseRespBean, BaseRespBean, ZipSkinBean>() {
            @Override
            public ZipSkinBean apply(BaseRespBean detailsResBean, BaseRespBean subResBean) throws Exception {
                // The argument order matters: details first, services second.
                return new ZipSkinBean(detailsResBean, subResBean);
            }
        });
    }

    /**
     * Parsed as a raw BaseRespBean, so the data field gets no specific type; only the action
     * inside reqBean sets this call apart from getAddFriend.
     */
    @Override
    public Observable<BaseRespBean> getOrderData(BaseReqBean reqBean) {
        return RxHttpBuilder.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstant.BASE_PATH)
                .setUrl("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean>() {
                }.getType());
    }

    /**
     * The details reply is parsed with UserInfoBean as its data type.
     */
    private Observable<BaseRespBean> getDetailsData(BaseReqBean reqBean) {
        return RxHttpBuilder.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstant.BASE_PATH)
                .setUrl("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean<UserInfoBean>>() {
                }.getType());
    }

    /**
     * The services reply is parsed with Services as its data type.
     */
    private Observable<BaseRespBean> getSubData(BaseReqBean reqBean) {
        return RxHttpBuilder.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstant.BASE_PATH)
                .setUrl("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean<Services>>() {
                }.getType());
    }


    /**
     * 详情
     */
    public static BaseReqBean getReqData(int userID) {
        // Only user_id is set on the parameter, under the userinfoGetByUserId action.
        BaseReqBean<UserInfoBean> baseReqBean = new BaseReqBean<>();
        UserInfoBean infoBean = new UserInfoBean();
        infoBean.setUser_id(userID);
        baseReqBean.setParam(infoBean);
        baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.userinfoGetByUserId));
        return baseReqBean;
    }

    /**
     * 主题
     */
    public static BaseReqBean getReqSubData(int userID) {
        // A UserInfoBean holding just the user id serves as the parameter here too, but under the
        // service module's servicesGetByUserId action.
        BaseReqBean<UserInfoBean> baseReqBean = new BaseReqBean<>();
        UserInfoBean infoBean = new UserInfoBean();
        infoBean.setUser_id(userID);
        baseReqBean.setParam(infoBean);
        baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.servicesGetByUserId));

        return baseReqBean;
    }

    /**
     * Same pipeline and raw reply type as getOrderData; the caller's request decides the
     * operation.
     */
    @Override
    public Observable<BaseRespBean> getAddFriend(BaseReqBean reqBean) {
        return RxHttpBuilder.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstant.BASE_PATH)
                .setUrl("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean>() {
                }.getType());
    }
}
