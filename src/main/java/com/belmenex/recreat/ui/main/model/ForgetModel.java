/*
 * Sends the SMS and password reset requests and builds the reset body. Both calls post to the same
 * base path with "/" as the endpoint, so only the action inside the body tells them apart. The
 * TypeToken decides how the response data is parsed, as SmsBean or as UserInfoBean.
 */
package com.belmenex.recreat.ui.main.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.recreat.bean.Forget;
import com.belmenex.an.kxg.bean.SmsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.ActionBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.main.contract.ForgetContract;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import com.http.RxHttpBuilder;

public class ForgetModel implements ForgetContract.Model {

    @Override
    public Observable<BaseRespBean> getSmsData(BaseReqBean val) {
        // A new interceptor is added on each call, and the response data is parsed as SmsBean.
        return RxHttpBuilder.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstant.BASE_PATH)
                .setUrl("/")
                .build().post(val, new TypeToken<BaseRespBean<SmsBean>>() {
                }.getType());
    }

    @Override
    public Observable<BaseRespBean> getForgetData(BaseReqBean val) {
        // The same endpoint as getSmsData; only the expected data type changes, here to
        // UserInfoBean.
        return RxHttpBuilder.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstant.BASE_PATH)
                .setUrl("/")
                .build().post(val, new TypeToken<BaseRespBean<UserInfoBean>>() {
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
        BaseReqBean request = new BaseReqBean();
        Forget param = new Forget();
        param.setValid_code(code);
        param.setTele_no(tel);
        param.setNew_pwd(pwd);
        // The user module's password-forget action is what marks this body as a reset request
        // rather than some other user call.
        ActionBean actionBean = ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.userPwdForget);

        request.setAct(actionBean);
        request.setParam(param);
        return request;
    }

}
