/*
 * Runs a paged keyword search. getReqData puts the device id, user id and search text into a
 * UserInfoBean, adds a PagerBean, and wraps them with the serviceModule serviceSearchList action.
 * getData sends the request and parses the reply as Services.
 */
package com.belmenex.an.kxg.ui.subject.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.bean.base.PagerBean;
import com.belmenex.an.kxg.ui.subject.contract.SearchContract;

import static com.belmenex.an.kxg.api.ApiRequest.request;
import static com.belmenex.an.kxg.api.ActionNames.createActionBean;
import static com.belmenex.an.kxg.api.ActionNames.serviceSearchList;
import static com.belmenex.an.kxg.api.ActionNames.ModuleNames.serviceModule;

/**
 * 搜索 - 数据处理
 */

public class SearchModel implements SearchContract.Model {
    /**
     * The reply is parsed as BaseRespBean holding Services, through the anonymous TypeToken type.
     */
    @Override
    public Observable<BaseRespBean<Services>> getData(BaseReqBean data) {
        return request(data, new TypeToken<BaseRespBean<Services>>(){});
    }

    // 搜索数据
    public static BaseReqBean getReqData(int dvc_id, int user_id, String serachStr, int seq){
        UserInfoBean body = new UserInfoBean();
        body.setUser_id(user_id);
        // The search text is passed as given; an empty or null string is not filtered here.
        body.setKeyword(serachStr);
        body.setDvc_id(dvc_id);

        PagerBean bean = new PagerBean();
        bean.setRows(AppConstant.defaultPageSize);
        // Rows stays at defaultPageSize, so reusing the same text with another seq asks for
        // another page of the same search.
        bean.setSeq(seq);
        return request(body, bean, createActionBean(serviceModule, serviceSearchList));
    }
}
