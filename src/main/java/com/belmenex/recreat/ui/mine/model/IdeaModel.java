/*
 * Sends user feedback and reports about another user. Both builders use the same
 * USER/FEEDBACK_ADDNEW act and differ only in the fields they fill. getReqIdea sets user_id and
 * content, while getReportReq sets user_id_from, user_id_to and content. getIdeaData and
 * getReportData post through HttpManager in the same way and parse replies as
 * BaseRespBean<HostSubject>.
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.HostSubject;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.IdeaContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class IdeaModel implements IdeaContract.Model {
    @Override
    public l<BaseRespBean> getIdeaData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<HostSubject>>() {
                }.getType());
    }

    @Override
    public l<BaseRespBean> getReportData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<HostSubject>>() {
                }.getType());
    }

    /**
     * The sender goes into user_id. content is passed as given, with no empty or length check
     * here.
     */
    public static  BaseReqBean getReqIdea(int id , String idea ){
        BaseReqBean<UserInfoBean> bean = new BaseReqBean<>();
        UserInfoBean data = new UserInfoBean();
        data.setUser_id(id);
        data.setContent(idea);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER,ActionUtil.FEEDBACK_ADDNEW));
        return bean;
    }

    /**
     * userf becomes user_id_from and usert becomes user_id_to, and user_id is left unset. Because
     * the act is shared with getReqIdea, these id fields are the only part of the request that
     * differs.
     */
    public static BaseReqBean getReportReq(int userf , int usert ,String content){
        BaseReqBean<UserInfoBean> bean = new BaseReqBean<>();
        UserInfoBean data = new UserInfoBean();
        data.setUser_id_from(userf);
        data.setUser_id_to(usert);
        data.setContent(content);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER,ActionUtil.FEEDBACK_ADDNEW));
        return bean;
    }
}
