/*
 * Builds and sends a request to save a review. getReqData packs service, order, text and score
 * into a ReviewBean under the SERVICE module's REVIEW_SAVE action, and getData posts any request
 * bean through HttpManager to the base path.
 */
package com.belmenex.recreat.ui.subject.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.ReviewBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.subject.contract.CommentContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.net.HttpManager;

public class AddCommentModel implements CommentContract.Model {
    @Override
    public l<BaseRespBean> getData(BaseReqBean reqBean) {
        // Each call builds a new client with a fresh NetworkInterceptor and reads the reply as a
        // BaseRespBean holding a ReviewBean.
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH).path("/").build()
                .request(reqBean,new a_2<BaseRespBean<ReviewBean>>(){}.getType());
    }
    /**
     * No pager is set, and content and score are copied without checks, so a null content or an
     * out-of-range score reaches the server unchanged.
     */
    public static BaseReqBean getReqData(int serviceId,String content,int score,int orderId){
        BaseReqBean reqBean = new BaseReqBean();
        ReviewBean reviewBean = new ReviewBean();
        reviewBean.setService_id(serviceId);
        reviewBean.setContent(content);
        reviewBean.setScore(score);
        reviewBean.setOrder_id(orderId);
        reqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.REVIEW_SAVE));
        reqBean.setParam(reviewBean);
        return reqBean;
    }
}
