/*
 * Supports publishing a service. getServiceReqData asks for the subjects tied to a user number,
 * and getReqPicData turns a chosen Subject into a create or update request. getServiceData reads
 * the subject reply as SubjectsBean, and getData reads the publish reply as ServiceBean. Both go
 * through ApiRequest.request with a Gson TypeToken.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Subject;
import com.belmenex.an.kxg.bean.SubjectsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.ReleaseSubContract;

/**
 * @描述 ${发布服务的模块请求数据}
 */

public class ReleaseModel implements ReleaseSubContract.Model {
    @Override
    public Observable<BaseRespBean<ServiceBean>> getData(BaseReqBean requestBean) {
        return ApiRequest.request(requestBean,
                new TypeToken<BaseRespBean<ServiceBean>>() {
                });
    }

    @Override
    public Observable<BaseRespBean<SubjectsBean>> getServiceData(BaseReqBean requestBean) {
        return ApiRequest.request(requestBean,
                new TypeToken<BaseRespBean<SubjectsBean>>() {
                });
    }

    /**
     * The Subject's ser_id becomes service_id, and its diamond_qty and subject_id are copied along
     * with the caller's user_id. isNext true sends serviceUpdate and false sends serviceNew, with
     * the same payload either way.
     */
    public static BaseReqBean getReqPicData(int user_id, Subject subject, boolean isNext) {
        ServiceBean serviceBean = new ServiceBean();
        serviceBean.setDiamond_qty(subject.getDiamond_qty());
        serviceBean.setService_id(subject.getSer_id());
        serviceBean.setUser_id(user_id);
        serviceBean.setSubject_id(subject.getSubject_id());
        return isNext ? ApiRequest.buildRequest(serviceBean,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.serviceUpdate))
                : ApiRequest.buildRequest(serviceBean,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.serviceNew));
    }

    /**
     * Only user_no is set on the UserInfoBean, and the call carries no paging.
     */
    public static BaseReqBean getServiceReqData(String user_no) {
        UserInfoBean infoBean = new UserInfoBean();
        infoBean.setUser_no(user_no);
        return ApiRequest.buildRequest(infoBean,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.subjectGet));
    }
}
