/*
 * Fetches one page of services for a user. getReqData puts the id into a UserInfoBean, adds a
 * fixed-size pager and the SERVICE_ALL_LIST action, and getData posts the bean through
 * HttpManager, reading the reply as a BaseRespBean holding SubjectBean data.
 */
package com.belmenex.recreat.ui.subject.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.SubjectBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.ActionBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.base.PagerBean;
import com.belmenex.recreat.ui.subject.contract.SubjectContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.net.HttpManager;

public class SubjectModel implements SubjectContract.Model {
    @Override
    public l<BaseRespBean> getData(BaseReqBean reqBean) {
        // Each call builds a new client with a fresh NetworkInterceptor before posting to the base
        // path.
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH).path("/").build()
                .request(reqBean,new a_2<BaseRespBean<SubjectBean>>(){}.getType());
    }
    /**
     * id is stored as user_id, and rows is always AppConstants.PAGE_SIZE, so only seq picks which
     * page comes back.
     */
    public static BaseReqBean getReqData(int id,int seq){
        BaseReqBean reqBean = new BaseReqBean();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_id(id);
        PagerBean pagerBean = new PagerBean();
        pagerBean.setRows(AppConstants.PAGE_SIZE);
        pagerBean.setSeq(seq);
        reqBean.setParam(userInfoBean);
        reqBean.setAct(getAction());
        reqBean.setPager(pagerBean);
        return reqBean;
    }
    /**
     * Keeps the module and action pair for the full service list in one place; getReqData is its
     * only caller shown.
     */
    private static ActionBean getAction(){
        ActionBean subjectAction = ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.SERVICE_ALL_LIST);
        return subjectAction;
    }
}
