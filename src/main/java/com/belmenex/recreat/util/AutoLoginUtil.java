/*
 * Logs a user in again from stored credentials. getLogin packs the device id, phone number and
 * password into a request tagged with the user module's login action. getData posts that request
 * to the base path through HttpManager and declares the reply as BaseRespBean of UserInfoBean.
 * callLogin subscribes to the reply itself and caches the result on success. call returns the
 * unsubscribed value of type l for the caller to handle.
 */
package com.belmenex.recreat.util;

import a.a.l;

import io.reactivex.functions.Consumer;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.net.HttpManager;
import zzr.com.common.util.ACache;
import zzr.com.common.util.LogUtil;

public class AutoLoginUtil {


    public static void callLogin(UserInfoBean userInfoBean, SharedUtil mSharedUtil, ACache mACache) {
        getData(getLogin(userInfoBean.getDvc_id(), userInfoBean.getTele_no(),
                userInfoBean.getPassword()))
                .subscribe(new Consumer<BaseRespBean>() {
                    @Override
                    public void accept(BaseRespBean baseRespBean) throws Exception {
                        if (baseRespBean.isOk()) {
                            // The cast relies on the reply type declared in getData. This local
                            // shadows the parameter, so what gets cached is the server's reply,
                            // not the stored credentials.
                            UserInfoBean userInfoBean = (UserInfoBean) baseRespBean.getData();
                            if (userInfoBean != null) {
                                // Both caches are written only when the reply is ok and carries
                                // user data. A failure or empty data leaves the earlier cached
                                // values in place.
                                mSharedUtil.put(AppConstants.KEY_RCV_VIDEO, userInfoBean
                                        .is_rcv_video());//缓存是否接收视频
                                mACache.put(AppConstants.KEY_USER_INFO, userInfoBean);//缓存用户信息
                                LogUtil.log("自动登录成功");
                            }

                        } else {
                            LogUtil.log(baseRespBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport errors are only logged; nothing is retried and no cache is
                        // touched.
                        LogUtil.log(throwable.toString());
                    }
                });
    }

    public static l<BaseRespBean> call(UserInfoBean userInfoBean){
        return getData(getLogin(userInfoBean.getDvc_id(), userInfoBean.getTele_no(),
                userInfoBean.getPassword()));
    }

    private static l<BaseRespBean> getData(BaseReqBean baseReqBean) {
        // A new NetworkInterceptor is created on every call. The path is always "/", so requests
        // differ only in their body.
        return HttpManager.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .post(baseReqBean, new a_2<BaseRespBean<UserInfoBean>>() {}.getType());


    }

    /**
     * Only the three login fields are set on a fresh UserInfoBean. The token inside the action
     * comes from ActionUtil.getActionBean at the time this runs.
     */
    private static BaseReqBean getLogin(int dvc_id, String tele_no, String password) {
        BaseReqBean baseReqBean = new BaseReqBean();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setDvc_id(dvc_id);
        userInfoBean.setTele_no(tele_no);
        userInfoBean.setPassword(password);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.USER_LOGIN));
        baseReqBean.setParam(userInfoBean);
        return baseReqBean;
    }
}
