package com.belmenex.recreat.ui.mine.model;

import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.ui.mine.contract.UserDetailsContract;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.ZipSkinBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.HostSubject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import zzr.com.common.http.HttpClient;

public class UserDetailsModel implements UserDetailsContract.Model {


    @Override
    public Observable<ZipSkinBean> getData(BaseReqBean reqBean, BaseReqBean subReqBean) {
        return Observable.zip(getDetailsData(reqBean), getSubData(subReqBean), new BiFunction<BaseRespBean, BaseRespBean, ZipSkinBean>() {
            @Override
            public ZipSkinBean apply(BaseRespBean detailsResBean, BaseRespBean subResBean) throws Exception {
                return new ZipSkinBean(detailsResBean, subResBean);
            }
        });
    }

    @Override
    public Observable<BaseRespBean> getOrderData(BaseReqBean reqBean) {
        return HttpClient.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean>() {
                }.getType());
    }

    private Observable<BaseRespBean> getDetailsData(BaseReqBean reqBean) {
        return HttpClient.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean<UserInfoBean>>() {
                }.getType());
    }

    private Observable<BaseRespBean> getSubData(BaseReqBean reqBean) {
        return HttpClient.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean<HostSubject>>() {
                }.getType());
    }


    /**
     * 详情
     */
    public static BaseReqBean getReqData(int userID) {
        BaseReqBean<UserInfoBean> baseReqBean = new BaseReqBean<>();
        UserInfoBean infoBean = new UserInfoBean();
        infoBean.setUser_id(userID);
        baseReqBean.setParam(infoBean);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.USERINFO_GET_BY_USER_ID));
        return baseReqBean;
    }

    /**
     * 主题
     */
    public static BaseReqBean getReqSubData(int userID) {
        BaseReqBean<UserInfoBean> baseReqBean = new BaseReqBean<>();
        UserInfoBean infoBean = new UserInfoBean();
        infoBean.setUser_id(userID);
        baseReqBean.setParam(infoBean);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.SERVICES_GET_BY_USER_ID));
        return baseReqBean;
    }

    @Override
    public Observable<BaseRespBean> getAddFriend(BaseReqBean reqBean) {
        return HttpClient.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean>() {
                }.getType());
    }
}
