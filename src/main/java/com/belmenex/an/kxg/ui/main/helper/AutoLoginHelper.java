/*
 * Logs a user back in silently from a stored user bean. callLogin stamps the device id from shared
 * preferences onto the bean, getLogin wraps it as a user-module login-by-user-id request, and
 * loadData sends it through ApiRequest with a TypeToken so the response data parses as a
 * UserInfoBean. On an ok response with data, the returned user is written to the given ACache
 * under the user-info key and a toast confirms it. Server or network failures only show a toast.
 */
package com.belmenex.an.kxg.ui.main.helper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.http.ResultSubscriber;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.util.SharedUtil;

import zzr.com.common.util.ACache;
import zzr.com.common.util.ToastUtil;

/**
 * 自动登录
 */
public class AutoLoginHelper {

    public static void callLogin(UserInfoBean userInfo, final ACache aCache, Context context) {

        // The stored value is read with a default of 0, so a device with no saved id sends dvc_id
        // 0. The cast to Integer assumes the key holds an integer.
        Integer dvcId = (Integer) SharedUtil.getInstance(context).get(AppConstant.deviceId, 0);

        // This writes into the caller's own bean, so the caller sees the device id afterwards.
        userInfo.setDvc_id(dvcId);

        // onStart and onCompleted do nothing; only onFail and onNext have any effect on the user.
        loadData(getLogin(userInfo)).subscribe(new ResultSubscriber<BaseRespBean<UserInfoBean>>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onFail(String errorMsg) {
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean<UserInfoBean> baseRespBean) {
                if (baseRespBean.isOk()) {
                    UserInfoBean userInfoBean = baseRespBean.getData();//返回用户信息
                    // An ok response with null data is dropped without notice: nothing is cached
                    // and no toast appears.
                    if (userInfoBean != null) {
                        aCache.put(AppConstant.userInfoKey, userInfoBean);
                        ToastUtil.show("自动登录成功");
                    }
                } else {
                    ToastUtil.show(baseRespBean.getMessage());
                }
            }
        });
    }


    private static Observable<BaseRespBean<UserInfoBean>> loadData(BaseReqBean entity) {
        return ApiRequest.request(entity, new TypeToken<BaseRespBean<UserInfoBean>>() {
        });
    }


    /**
     * 用户自动登录请求
     */
    private static BaseReqBean getLogin(UserInfoBean userInfo) {
        return ApiRequest.createReqBean(userInfo, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.loginByUserId));
    }


}
