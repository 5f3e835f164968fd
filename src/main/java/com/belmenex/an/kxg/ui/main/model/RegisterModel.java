/*
 * Builds and sends the requests behind registration. The instance methods, used through
 * RegisterContract.Model, and the static isRegister send a prepared request via ApiRequest and
 * parse its data as SmsBean or UserInfoBean. The static builders assemble those requests. The
 * getSms overloads create a verification-code request, optionally switched to a phone-registered
 * query. The getRegisterData overloads fill a UserInfoBean, either given or rebuilt from values
 * the registration page cached in ACache, and wrap it as a phone-number registration action.
 */
package com.belmenex.an.kxg.ui.main.model;

import io.reactivex.Observable;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.SmsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.contract.RegisterContract;
import com.belmenex.an.kxg.util.SharedUtil;

import zzr.com.common.util.ACache;
import zzr.com.common.util.DeviceInfo;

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

    /**
     * Parses the reply as SmsBean data, matching the request built by getSms(telNo, true).
     */
    public static Observable<BaseRespBean<SmsBean>> isRegister(BaseReqBean baseReqBean) {
        return ApiRequest.request(baseReqBean, new TypeToken<BaseRespBean<SmsBean>>() {
        });
    }

    /**
     * 注册传参方法
     */
    public static BaseReqBean getRegisterData(UserInfoBean userInfoBean) {

        // Changes the passed bean itself; register_type is overwritten with "Android" on every
        // call.
        userInfoBean.setRegister_type("Android");

        return ApiRequest.createReqBean(userInfoBean, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.teleNoRegister));
    }

    /**
     * 注册传参方法：昵称、性别、密码、手机号取自注册页面存入的缓存
     */
    public static BaseReqBean getRegisterData(ACache aCache, Context context, String validCode) {

        // The registration page must store these cache keys before this runs. The device id
        // defaults to 0 when none is saved in shared preferences.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setDvc_id((int) SharedUtil.getInstance(context).get(AppConstant.deviceId, 0));
        userInfoBean.setTele_no(aCache.getAsString(AppConstant.registerPhone));
        userInfoBean.setNickname(aCache.getAsString(AppConstant.registerNickName));
        userInfoBean.setGender(aCache.getAsString(AppConstant.registerSex));
        userInfoBean.setPassword(aCache.getAsString(AppConstant.registerPwd));
        userInfoBean.setLogin_ip(DeviceInfo.getIpAddress());
        userInfoBean.setValid_code(validCode);

        return getRegisterData(userInfoBean);
    }


    /**
     * 获取验证码传参方法
     */
    public static BaseReqBean getSms(String telNo, String validCodeType) {

        // Sets the action and param on the request directly instead of going through
        // ApiRequest.createReqBean.
        BaseReqBean<SmsBean> baseReqBean = new BaseReqBean<>();
        SmsBean smsBean = new SmsBean();
        smsBean.setTele_no(telNo);
        smsBean.setValid_code_type(validCodeType);
        baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.validCodeGet));
        baseReqBean.setParam(smsBean);
        return baseReqBean;
    }

    /**
     * true：查询手机号是否已注册；false：获取注册验证码
     */
    public static BaseReqBean getSms(String telNo, boolean isRegisterQuery) {

        // Both branches send the same phone number and register code type. The query variant only
        // replaces the action with teleNoIsRegister, so a true flag asks whether the number is
        // taken rather than sending a code.
        BaseReqBean baseReqBean = getSms(telNo, AppConstant.validCodeRegister);
        if (isRegisterQuery) {
            baseReqBean.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.teleNoIsRegister));
        }
        return baseReqBean;
    }



}
