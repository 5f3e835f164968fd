/*
 * Sends profile requests: uploading a photo and updating base user info. getPhotoData derives
 * extra headers and a mapped body from the same request through UpPhotoUtil and adds a
 * HeadersInterceptor. It parses the reply as an AlbumBean. getUpdateData posts the request
 * unchanged and parses a UserInfoBean. getReqUpdateData builds the body for the update call.
 */
package com.belmenex.recreat.ui.mine.model;

import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;
import com.belmenex.recreat.util.interceptor.HeadersInterceptor;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.UpPhotoUtil;
import com.belmenex.recreat.ui.mine.contract.UpdateInfoContract;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.AlbumBean;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import zzr.com.common.http.HttpClient;

public class UpdateInfoModel implements UpdateInfoContract.Model {


    @Override
    public Observable<BaseRespBean> getPhotoData(BaseReqBean reqBean) {
        // Both the header interceptor and the body come from reqBean, so the request must already
        // hold the photo data when this is called.
        return HttpClient.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .addInterceptor(new HeadersInterceptor(UpPhotoUtil.getHeaders(reqBean)))
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .post(UpPhotoUtil.map(reqBean), new TypeToken<BaseRespBean<AlbumBean>>() {
                }.getType());
    }

    @Override
    public Observable<BaseRespBean> getUpdateData(BaseReqBean reqBean) {
        // Unlike the photo call, no header interceptor is added, and the request is posted as
        // built.
        return HttpClient.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean<UserInfoBean>>() {
                }.getType());
    }

    /**
     * 更新请求
     */
    public static BaseReqBean getReqUpdateData(int id, String birthday, String nickname, String province, String city, String sign) {
        // All six fields are set on every call, under the USER_BASE_UPDATE action, so the body
        // always carries the full set of editable values.
        BaseReqBean<UserInfoBean> baseReqBean = new BaseReqBean<>();
        UserInfoBean infoBean = new UserInfoBean();
        infoBean.setUser_id(id);
        infoBean.setBirthday(birthday);
        infoBean.setNickname(nickname);
        infoBean.setProvince(province);
        infoBean.setCity(city);
        infoBean.setSign_info(sign);
        baseReqBean.setParam(infoBean);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.USER_BASE_UPDATE));
        return baseReqBean;
    }


}
