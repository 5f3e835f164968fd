/*
 * Sends the login request and builds its body. getLogin fills a UserInfoBean with the device id,
 * phone, password and the device's current IP, and tags it with the USER_LOGIN action. The
 * response data is parsed as UserInfoBean. RegisterModel reuses getLogin to log in right after a
 * successful registration.
 */
package com.belmenex.recreat.ui.main.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.ActionBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.RetrofitHelper;
import zzr.com.common.util.DeviceUtil;

public class LoginModel implements BaseContract.Model {

    @Override
    public Observable<BaseRespBean> getData(BaseReqBean val) {
        // The request goes to the base path with "/" as the endpoint; the action in the body picks
        // the operation.
        return RetrofitHelper.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .setBaseUrl(AppConstants.BASE_PATH)
                .setEndUrl("/")
                .build()
                .request(val, new TypeToken<BaseRespBean<UserInfoBean>>() {
                }.getType());
    }

    /**
     * login的的请求参数
     *
     * @param id   设备ID
     * @param tel  电话
     * @param pwd  密码
     * @return 请求参数
     */
    public static BaseReqBean getLogin(int id, String tel, String pwd) {
        BaseReqBean request = new BaseReqBean();
        UserInfoBean userInfoBean = new UserInfoBean();
        // The id is an int, matching what StartActivity stores under KEY_DEVICE_ID.
        userInfoBean.setDvc_id(id);
        userInfoBean.setTele_no(tel);
        //用户登录IP
        userInfoBean.setLogin_ip(DeviceUtil.getIpAddress());
        userInfoBean.setPassword(pwd);
        ActionBean actionBean = ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.USER_LOGIN);
        request.setAct(actionBean);
        request.setParam(userInfoBean);
        return request;
    }
}
