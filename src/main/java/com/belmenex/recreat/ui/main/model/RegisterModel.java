/*
 * Builds and sends the registration-flow requests. getSms makes either a registered-number check
 * or a send-code body for a phone number. getRegisterData(ACache, …) builds the sign-up body from
 * values earlier screens cached, plus the device id and location. The instance getRegisterData
 * posts that body and, if the server answers ok, logs in at once by reusing the same phone,
 * password and device id. Every request goes to the base path with "/" as the endpoint.
 */
package com.belmenex.recreat.ui.main.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.SmsBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.ActionBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.main.contract.RegisterContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.SharedUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.RetrofitHelper;
import zzr.com.common.util.ACache;
import zzr.com.common.util.DeviceUtil;

public class RegisterModel implements RegisterContract.Model {

    @Override
    public Observable<BaseRespBean> getSmsData(BaseReqBean bean) {
        return RetrofitHelper.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .setBaseUrl(AppConstants.BASE_PATH)
                .setEndUrl("/")
                .build().request(bean, new TypeToken<BaseRespBean<SmsBean>>() {
                }.getType());
    }

    /**
     * 注册成功后就登陆
     */
    @Override
    public Observable<BaseRespBean> getRegisterData(final BaseReqBean bean) {
        // flatMap subscribes to login only after the registration response arrives. When isOk is
        // false, that failed response passes through unchanged, so the view gets either the login
        // response or the registration failure.
        return getRegister(bean).flatMap(new Function<BaseRespBean, ObservableSource<BaseRespBean>>() {
            @Override
            public ObservableSource<BaseRespBean> apply(BaseRespBean resp) throws Exception {
                if (resp.isOk()) {
                    return getLogin(bean);
                } else {
                    return Observable.just(resp);
                }
            }
        });
    }

    private Observable<BaseRespBean> getLogin(BaseReqBean bean) {
        // The cast relies on the body being built by the static getRegisterData, which puts a
        // UserInfoBean in param.
        UserInfoBean userInfoBean = (UserInfoBean) bean.getParam();
        return RetrofitHelper.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .setBaseUrl(AppConstants.BASE_PATH)
                .setEndUrl("/")
                .build()
                .request(getLoginData(userInfoBean), new TypeToken<BaseRespBean<UserInfoBean>>() {
                }.getType());
    }

    private BaseReqBean getLoginData(UserInfoBean userInfoBean) {
        // Rebuilds a fresh login body, so the login gets a new IP lookup and the USER_LOGIN
        // action.
        return LoginModel.getLogin(userInfoBean.getDvc_id(), userInfoBean.getTele_no(), userInfoBean.getPassword());
    }

    /**
     * The type is a raw BaseRespBean because only isOk is checked on this response before login.
     */
    private Observable<BaseRespBean> getRegister(BaseReqBean bean) {
        return RetrofitHelper.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .setBaseUrl(AppConstants.BASE_PATH)
                .setEndUrl("/")
                .build().request(bean, new TypeToken<BaseRespBean>() {
                }.getType());
    }

    /**
     * Static, so callers can check a number without an instance; pair it with getSms(phone, true),
     * and its data is parsed as SmsBean.
     */
    public static Observable<BaseRespBean> isRegister(BaseReqBean bean) {
        return RetrofitHelper.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .setBaseUrl(AppConstants.BASE_PATH)
                .setEndUrl("/")
                .build().request(bean, new TypeToken<BaseRespBean<SmsBean>>() {
                }.getType());
    }

    /**
     * 注册的请求参数
     *
     * @param mACache  缓存对象
     * @param context  上下文
     * @param validCode 验证码
     * @return  request
     */
    public static BaseReqBean getRegisterData(ACache mACache, Context context, String validCode) {
        // These values come from ACache entries written by earlier screens and may be null if a
        // step was skipped.
        String tel = mACache.getAsString(AppConstants.KEY_TELE_NO);
        String pwd = mACache.getAsString(AppConstants.KEY_PASSWORD);
        String nickname = mACache.getAsString(AppConstants.KEY_NICKNAME);
        String gender = mACache.getAsString(AppConstants.KEY_GENDER);

        BaseReqBean request = new BaseReqBean();
        UserInfoBean userInfoBean = new UserInfoBean();
        // Uses the id StartActivity saved from the start response, or 0 if none was ever stored.
        userInfoBean.setDvc_id((int) SharedUtil.getInstance(context).get(AppConstants.KEY_DEVICE_ID, 0));
        userInfoBean.setTele_no(tel);
        userInfoBean.setNickname(nickname);
        userInfoBean.setPassword(pwd);
        userInfoBean.setGender(gender);
        userInfoBean.setLogin_ip(DeviceUtil.getIpAddress());
        userInfoBean.setProvince(mACache.getAsString(AppConstants.KEY_PROVINCE));
        userInfoBean.setCity(mACache.getAsString(AppConstants.KEY_CITY));
        userInfoBean.setAddress(mACache.getAsString(AppConstants.KEY_ADDRESS));
        double longitude;
        double latitude;
        String longitudeStr = mACache.getAsString(AppConstants.KEY_LONGITUDE);
        String latitudeStr = mACache.getAsString(AppConstants.KEY_LATITUDE);
        // A missing or empty string leaves the bean's default value; text that is not a number
        // would make parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(longitudeStr)) {
            longitude = Double.parseDouble(longitudeStr);
            userInfoBean.setLongitude(longitude);
        }
        if (!TextUtils.isEmpty(latitudeStr)) {
            latitude = Double.parseDouble(latitudeStr);
            userInfoBean.setLatitude(latitude);
        }
        userInfoBean.setValid_code(validCode);

        ActionBean actionBean = ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.TELE_NO_REGISTER);
        request.setAct(actionBean);
        request.setParam(userInfoBean);
        return request;
    }

    /**
     * 验证码的请求参数
     *
     * @param statusFlag  true 时查询手机号是否已注册，false 时获取验证码
     * @param phoneNumber 手机号
     * @return  request
     */
    public static BaseReqBean getSms(String phoneNumber, boolean statusFlag) {
        BaseReqBean request = new BaseReqBean();
        SmsBean smsBean = new SmsBean();
        smsBean.setTele_no(phoneNumber);
        ActionBean actionBean;
        // true asks whether the number is already registered; false asks the server to send a
        // code; the phone number is the same in both.
        if (statusFlag) {
            actionBean = ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.TELE_NO_IS_REGISTER);
        } else {
            actionBean = ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.VALIDCODE_GET);
        }
        request.setAct(actionBean);
        request.setParam(smsBean);
        return request;
    }

}
