/*
 * Lists the services the user offers and closes one of them. getReqData asks for
 * SERVICE/SERVICES_GET_MINE by user id, and getData reads the reply as HostSubject.
 * getReqDeleteData builds a SERVICE_CLOSE request keyed by service id, and getDeleteData sends it
 * with a raw reply type.
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.HostSubject;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.HostSubContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class HostSubModel implements HostSubContract.Model {

    public static BaseReqBean getReqData(int id){
        BaseReqBean<UserInfoBean> bean = new BaseReqBean<>();
        UserInfoBean data = new UserInfoBean();
        data.setUser_id(id);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.SERVICES_GET_MINE));
        return bean;
    }

    /**
     * Here id is a service id and goes into svr_id. user_id is left unset, so the close request
     * identifies the service alone.
     */
    public static BaseReqBean getReqDeleteData(int id){
        BaseReqBean<UserInfoBean> bean = new BaseReqBean<>();
        UserInfoBean data = new UserInfoBean();
        data.setSvr_id(id);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.SERVICE_CLOSE));
        return bean;
    }

    @Override
    public l<BaseRespBean> getData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<HostSubject>>() {
                }.getType());
    }

    @Override
    public l<BaseRespBean> getDeleteData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean>() {
                }.getType());
    }
}
