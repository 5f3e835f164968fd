package com.belmenex.an.kxg.ui.main.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.SmsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.contract.RegisterContract;

public class RegisterModel implements RegisterContract.Model {

    @Override
    public Observable<BaseRespBean<SmsBean>> getSmsData(BaseReqBean baseReqBean) {
        return ApiRequest.request(baseReqBean, new TypeToken<BaseRespBean<SmsBean>>() {
        });
    }

    @Override
    public Observable<BaseRespBean<UserInfoBean>> getRegisterData(BaseReqBean baseReqBean) {
        return ApiRequest.request(baseReqBean, new TypeToken<BaseRespBean<UserInfoBean>>() {
        });
    }

    public static Observable<BaseRespBean<SmsBean>> isRegister(BaseReqBean baseReqBean) {
        return ApiRequest.request(baseReqBean, new TypeToken<BaseRespBean<SmsBean>>() {
        });
    }

    /**
     * 注册传参方法
     */
    public static BaseReqBean getRegisterData(UserInfoBean userInfoBean) {

        userInfoBean.setRegister_type("Android");

        return ApiRequest.createReqBean(userInfoBean, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.teleNoRegister));
    }


    /**
     * 获取验证码传参方法
     */
    public static BaseReqBean getSms(String telNo, String validCodeType) {

        BaseReqBean<SmsBean> baseReqBean = new BaseReqBean<>();
        SmsBean smsBean = new SmsBean();
        smsBean.setTele_no(telNo);
        smsBean.setValid_code_type(validCodeType);
        baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.validCodeGet));
        baseReqBean.setParam(smsBean);
        return baseReqBean;
    }


}
