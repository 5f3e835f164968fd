package com.belmenex.recreat.ui.main.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.Forget;
import com.belmenex.recreat.bean.SmsBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.ActionBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.main.contract.ForgetContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.RetrofitHelper;

public class ForgetModel implements ForgetContract.Model {

    @Override
    public Observable<BaseRespBean> getSmsData(BaseReqBean val) {
        // Same endpoint as the other calls; the action in the request body picks the operation,
        // and the type token decides how the data is parsed.
        return RetrofitHelper.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .setBaseUrl(AppConstants.BASE_PATH)
                .setEndUrl("/")
                .build().request(val, new TypeToken<BaseRespBean<SmsBean>>() {
                }.getType());
    }

    @Override
    public Observable<BaseRespBean> getForgetData(BaseReqBean val) {
        return RetrofitHelper.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .setBaseUrl(AppConstants.BASE_PATH)
                .setEndUrl("/")
                .build().request(val, new TypeToken<BaseRespBean<UserInfoBean>>() {
                }.getType());
    }

    /**
     * 点击忘记密码的请求参数
     *
     * @param code 有效验证码
     * @param tel  正在输入的手机号
     * @param pwd  正在输入的密码
     * @return request
     */
    public static BaseReqBean getForgetReqData(String code, String tel, String pwd) {
        // Builds the password-reset request: the code, the number and the new password, with the
        // forgot-password user action.
        BaseReqBean request = new BaseReqBean();
        Forget param = new Forget();
        param.setValid_code(code);
        param.setTele_no(tel);
        param.setNew_pwd(pwd);
        ActionBean actionBean = ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.USER_PWD_FORGET);
        request.setAct(actionBean);
        request.setParam(param);
        return request;
    }

}
