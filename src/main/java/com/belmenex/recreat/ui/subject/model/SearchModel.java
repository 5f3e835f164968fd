/*
 * Runs a keyword search over services one page at a time. getReqData puts the user id and keyword
 * into a UserInfoBean, adds a pager and the SERVICE_SEARCH_LIST action, and getData posts the bean
 * and reads the reply as a BaseRespBean holding SubjectBean data.
 */
package com.belmenex.recreat.ui.subject.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.SubjectBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.base.PagerBean;
import com.belmenex.recreat.ui.subject.contract.SearchContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.net.HttpManager;

public class SearchModel implements SearchContract.Model {
    @Override
    public l<BaseRespBean> getData(BaseReqBean reqBean) {
        // Each call builds a new client with a fresh NetworkInterceptor before posting to the base
        // path.
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH).path("/").build()
                .request(reqBean,new a_2<BaseRespBean<SubjectBean>>(){}.getType());
    }
    /**
     * Rows are always AppConstants.PAGE_SIZE, so callers only move through pages by changing seq.
     * The keyword is not checked, so an empty or null keyword is sent as given.
     */
    public static BaseReqBean getReqData(int userId,String keyword,int seq){
        BaseReqBean reqBean = new BaseReqBean();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_id(userId);
        userInfoBean.setKeyword(keyword);
        PagerBean pagerBean = new PagerBean();
        pagerBean.setRows(AppConstants.PAGE_SIZE);
        pagerBean.setSeq(seq);
        reqBean.setParam(userInfoBean);
        reqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.SERVICE_SEARCH_LIST));
        reqBean.setPager(pagerBean);
        return reqBean;
    }
}
