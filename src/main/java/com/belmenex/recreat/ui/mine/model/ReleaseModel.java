/*
 * Builds and sends the requests for creating, updating and looking up a service. getData posts any
 * prepared request to the root path of AppConstants.BASE_PATH through an HttpClient with a
 * NetworkInterceptor, and asks for the reply to be parsed as a BaseRespBean holding
 * HostSubject.ServicesBean. The static builders fill a BaseReqBean with a parameter object and an
 * action, and the caller then passes that request to getData.
 */
package com.belmenex.recreat.ui.mine.model;

import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.ui.mine.contract.ReleaseSubContract;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.SubmitRelease;
import com.belmenex.recreat.bean.HostSubject;
import com.belmenex.recreat.bean.ConfigBean;
import com.belmenex.recreat.bean.AlbumBean;
import com.google.gson.reflect.TypeToken;

import android.util.Log;

import io.reactivex.Observable;

import zzr.com.common.http.HttpClient;

public class ReleaseModel implements ReleaseSubContract.Model {


    @Override
    public Observable<BaseRespBean> getData(BaseReqBean reqBean) {
        // The path is always "/"; the act on the body and the TypeToken, which names the generic
        // reply type for Gson parsing, are what set one call apart from another.
        return HttpClient.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .post(reqBean, new TypeToken<BaseRespBean<HostSubject.ServicesBean>>() {
                }.getType());
    }


    public static BaseReqBean getReqPicData(int userId, int picUrl, ConfigBean.SubjectsBean bean, boolean isUp) {
        // The bean is dereferenced here first, so a null bean throws before any request is built.
        Log.d("ReleaseModel", "-----id------: " + bean.getSer_id());
        BaseReqBean<SubmitRelease> baseReqBean = new BaseReqBean<>();
        SubmitRelease release = new SubmitRelease();
        release.setCharge_unit(bean.getCharge_unit());
        release.setIs_o2o(bean.isIs_o2o());
        // The subject's price is sent as the diamond quantity.
        release.setDiamond_qty(bean.getPrice());
        release.setSvr_id(bean.getSer_id());
        release.setTitle(bean.getTitle());
        release.setUnit(bean.getUnit());
        release.setSvr_id(bean.getSer_id());
        release.setUser_id(userId);
        AlbumBean albumBean = new AlbumBean();
        // Only a numeric file id is attached, so the picture must already have an id before this
        // request is built.
        albumBean.setFile_id(picUrl);
        release.setFile(albumBean);
        baseReqBean.setParam(release);
        // For example, isUp true gives SERVICE_UPDATE and false gives SERVICE_NEW; every other
        // field is identical in both cases.
        if (isUp)
            baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.SERVICE_UPDATE));
        else
            baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.SERVICE_NEW));
        return baseReqBean;
    }


    /**
     * Builds a lookup request whose only parameter is the service id, under the
     * SERVICE_GET_BY_SRV_ID action.
     */
    @SuppressWarnings("all")
    private static BaseReqBean getReqPicData(int serviceId) {
        BaseReqBean<HostSubject.ServicesBean> baseReqBean = new BaseReqBean<>();
        HostSubject.ServicesBean bean = new HostSubject.ServicesBean();
        bean.setService_id(serviceId);
        baseReqBean.setParam(bean);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.SERVICE_GET_BY_SRV_ID));
        return baseReqBean;
    }


}
