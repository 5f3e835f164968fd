/*
 * Lists a user's own services through servicesGetMine, parsed as Services. It closes one service
 * through serviceClose, whose reply carries only the envelope. The static helpers build each
 * request from a single id.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.HostSubContract;

public class HostSubModel implements HostSubContract.Model {
    @Override
    public Observable<BaseRespBean<Services>> getData(BaseReqBean reqData) {
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean<Services>>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getDeleteData(BaseReqBean reqData) {
        // Named a delete, but the request built for it by getReqDeleteData uses the serviceClose
        // action.
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean>() {
        });
    }

    public static BaseReqBean getReqData(int user_id) {
        UserInfoBean info = new UserInfoBean();
        info.setUser_id(user_id);
        return ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.servicesGetMine));
    }

    public static BaseReqBean getReqDeleteData(int service_id) {
        // Only service_id is set, so the close request carries no user id.
        ServiceBean info = new ServiceBean();
        info.setService_id(service_id);
        return ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.serviceClose));
    }
}
