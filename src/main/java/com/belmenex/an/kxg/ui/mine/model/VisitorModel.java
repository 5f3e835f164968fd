/*
 * Loads a page of visitors for a user. getReportReq builds a paged whoVisitMe request in the user
 * module from a user number and a position. getData runs it and reads the reply as
 * BaseRespBean<Users>.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.Users;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.bean.base.PagerBean;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.ui.mine.contract.VisitorContract;

/**
 * @描述 ${访客的模块请求数据}
 */

public class VisitorModel implements VisitorContract.Model {
    @Override
    public Observable<BaseRespBean<Users>> getData(BaseReqBean requestBean) {
        return ApiRequest.request(requestBean,
                new TypeToken<BaseRespBean<Users>>() {
                });
    }

    /**
     * seq is passed straight to the pager and rows is always AppConstant.defaultPageSize, so
     * loading further pages changes only seq.
     */
    public static BaseReqBean getReportReq(String user_no, int seq) {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_no(user_no);//用户编号
        PagerBean pagerBean = new PagerBean();
        pagerBean.setRows(AppConstant.defaultPageSize);
        pagerBean.setSeq(seq);
        return ApiRequest.buildPagerRequest(userInfoBean, pagerBean,
                ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.whoVisitMe));
    }

}
