/*
 * Fetches one page of reviews. getReqData builds the request, and getData posts it through
 * HttpManager to the base path. The reply is read as a BaseRespBean holding ReviewBean data.
 */
package com.belmenex.recreat.ui.subject.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.ReviewBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.base.PagerBean;
import com.belmenex.recreat.ui.subject.contract.CommentContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.net.HttpManager;

public class CommentModel implements CommentContract.Model {
    @Override
    public l<BaseRespBean> getData(BaseReqBean reqBean) {
        // Each call builds a new client with a fresh NetworkInterceptor, so no interceptor state
        // carries over between requests.
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH).path("/").build()
                .request(reqBean,new a_2<BaseRespBean<ReviewBean>>(){}.getType());
    }
    /**
     * The serviceId argument is stored as user_id_sell, not service_id, and commentType goes to
     * review_type. The caller picks the page size, so rows 10 with seq 2 asks for the page at
     * sequence 2 with ten rows.
     */
    public static BaseReqBean getReqData(int serviceId,String commentType,int rows,int seq){
        BaseReqBean reqBean = new BaseReqBean();
        ReviewBean reviewBean = new ReviewBean();
        reviewBean.setUser_id_sell(serviceId);
        reviewBean.setReview_type(commentType);
        reqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.REVIEW_GET_BY_SRV_ID));
        reqBean.setParam(reviewBean);
        PagerBean pagerBean = new PagerBean();
        pagerBean.setSeq(seq);
        pagerBean.setRows(rows);
        reqBean.setPager(pagerBean);
        return reqBean;
    }
}
