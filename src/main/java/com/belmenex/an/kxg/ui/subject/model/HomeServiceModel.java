/*
 * Loads the home screen's service list one page at a time. getReqData puts the device id, user id,
 * user type and gender into a UserInfoBean and adds a PagerBean. It wraps both with the
 * serviceModule serviceAllList action, and getData sends that request and parses the reply as
 * Services.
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
import com.belmenex.an.kxg.ui.subject.contract.HomeContract;

import static com.belmenex.an.kxg.api.ApiRequest.request;
import static com.belmenex.an.kxg.api.ActionNames.createActionBean;
import static com.belmenex.an.kxg.api.ActionNames.serviceAllList;
import static com.belmenex.an.kxg.api.ActionNames.ModuleNames.serviceModule;

/**
 * 主界面 - 服务 数据处理
 */

public class HomeServiceModel implements HomeContract.Model {
    /**
     * The anonymous TypeToken subclass fixes the parsed response type as BaseRespBean holding Services.
     */
    @Override
    public Observable<BaseRespBean<Services>> getData(BaseReqBean data) {
        return request(data, new TypeToken<BaseRespBean<Services>>(){});
    }

    // 页面初始化数据 内容
    public static BaseReqBean getReqData(String gender, int dvc_id, int user_id, String user_type, int seq){
        UserInfoBean body = new UserInfoBean();
        body.setDvc_id(dvc_id);
        body.setUser_id(user_id);
        body.setUser_type(user_type);
        // Every filter value is set as passed; none is checked for null or zero here.
        body.setGender(gender);

        PagerBean bean = new PagerBean();
        bean.setRows(AppConstant.defaultPageSize);
        // Rows is fixed to AppConstant.defaultPageSize; seq alone selects which page is asked for.
        bean.setSeq(seq);
        return request(body, bean, createActionBean(serviceModule, serviceAllList));
    }
}
