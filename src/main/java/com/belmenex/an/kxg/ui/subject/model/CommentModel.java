/*
 * Pages through the reviews recorded for one user number. getReqData builds a paged userModule
 * reviewGetByUserno request, and getData sends it and parses the reply as Anchor.
 */
package com.belmenex.an.kxg.ui.subject.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.Anchor;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.bean.base.PagerBean;
import com.belmenex.an.kxg.ui.subject.contract.CommentContract;

import static com.belmenex.an.kxg.api.ApiRequest.request;
import static com.belmenex.an.kxg.api.ActionNames.createActionBean;
import static com.belmenex.an.kxg.api.ActionNames.reviewGetByUserno;
import static com.belmenex.an.kxg.api.ActionNames.ModuleNames.userModule;

/**
 * 主播评论
 */

public class CommentModel implements CommentContract.Model {
    /**
     * The reply is parsed as BaseRespBean holding Anchor, through the anonymous TypeToken type.
     */
    @Override
    public Observable<BaseRespBean<Anchor>> getData(BaseReqBean data) {
        return request(data, new TypeToken<BaseRespBean<Anchor>>() {
        });
    }


    // 评论数据
    public static BaseReqBean getReqData(String userNo, int seq){
        UserInfoBean body = new UserInfoBean();
        body.setUser_no(userNo);

        PagerBean bean = new PagerBean();
        // Page size comes from AppConstant.defaultPageSize, so only seq varies between calls; a
        // caller asks for another page by passing another seq.
        bean.setRows(AppConstant.defaultPageSize);
        bean.setSeq(seq);
        // This request overload takes the pager bean alongside the body and the action.
        return request(body, bean, createActionBean(userModule, reviewGetByUserno));
    }
}
