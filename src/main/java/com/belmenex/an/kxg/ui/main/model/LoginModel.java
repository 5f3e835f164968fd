/*
 * Supplies the login screen's network calls. getSmsData and getLoginData send an already-built
 * request through ApiRequest and differ only in the TypeToken that decides how the response data
 * is parsed. The static getLogin builds the login-by-verification-code request those calls expect.
 */
package com.belmenex.an.kxg.ui.main.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.SmsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.contract.LoginContract;

import zzr.com.common.util.DeviceInfo;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<BaseRespBean<SmsBean>> getSmsData(BaseReqBean baseReqBean) {
        return ApiRequest.request(baseReqBean, new TypeToken<BaseRespBean<SmsBean>>() {
        });
    }

    @Override
    public Observable<BaseRespBean<UserInfoBean>> getLoginData(BaseReqBean baseReqBean) {
        return ApiRequest.request(baseReqBean, new TypeToken<BaseRespBean<UserInfoBean>>() {
        });
    }

    /**
     * 登录传参方法
     */
    public static BaseReqBean getLogin(int deviceId, String telNo, String code) {

        // The bean carries only the device id, phone number, current IP and entered code; every
        // other field keeps its default.
        UserInfoBean userInfoBean = new UserInfoBean();

        userInfoBean.setDvc_id(deviceId);
        userInfoBean.setTele_no(telNo);
        userInfoBean.setLogin_ip(DeviceInfo.getIpAddress());
        userInfoBean.setValid_code(code);

        return ApiRequest.createReqBean(userInfoBean, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.loginByValicode));
    }


}
