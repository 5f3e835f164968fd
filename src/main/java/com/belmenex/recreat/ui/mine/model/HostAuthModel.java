/*
 * Handles a host's identity verification. getReqData builds the lookup of the stored identity,
 * which getData reads as HostAuth. getPhotoAData and getPhotoBData upload images through
 * UpPhotoUtil and read AlbumBean replies. The static getSubmitData builds the save request from
 * the identity fields plus the face and back image ids, and the instance getSubmitData sends it.
 * Every call goes through HttpManager to BASE_PATH + "/".
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.HostAuth;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.HostAuthContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.UpPhotoUtil;
import com.belmenex.recreat.util.interceptor.HeadersInterceptor;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class HostAuthModel implements HostAuthContract.Model {
    @Override
    public l<BaseRespBean> getData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<HostAuth>>() {
                }.getType());
    }

    @Override
    public l<BaseRespBean> getSubmitData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean>() {
                }.getType());
    }

    @Override
    public l<BaseRespBean> getPhotoAData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .addInterceptor(new HeadersInterceptor(UpPhotoUtil.getHeaders(bean)))
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(UpPhotoUtil.map(bean), new a_2<BaseRespBean<AlbumBean>>() {
                }.getType());
    }

    @Override
    public l<BaseRespBean> getPhotoBData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .addInterceptor(new HeadersInterceptor(UpPhotoUtil.getHeaders(bean)))
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(UpPhotoUtil.map(bean), new a_2<BaseRespBean<AlbumBean>>() {
                }.getType());
    }

    /**
     * The request carries only user_id, with the act USER/IDENTITY_GET_BY_USER_ID.
     */
    public static BaseReqBean getReqData(int id){
        BaseReqBean<UserInfoBean> bean = new BaseReqBean<>();
        UserInfoBean data = new UserInfoBean();
        data.setUser_id(id);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER,ActionUtil.IDENTITY_GET_BY_USER_ID));
        return bean;
    }

    /**
     * uId goes to user_id, id to identity_id, aId to card_face_id, bId to card_back_id, name to
     * identity_name and no to identity_no. The strings are not checked here, so null or empty
     * values pass through unchanged.
     */
    public static BaseReqBean getSubmitData(int uId ,int id , String name ,String no,int aId , int bId){

        BaseReqBean<HostAuth> bean = new BaseReqBean<>();

        HostAuth data = new HostAuth();
        data.setUser_id(uId);
        data.setIdentity_id(id);
        data.setCard_face_id(aId);
        data.setCard_back_id(bId);
        data.setIdentity_no(no);
        data.setIdentity_name(name);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER,ActionUtil.IDENTITY_SAVE));
        return bean;
    }



}
