/*
 * Loads the home screen's user list a page at a time. It uses the same body and pager fields as
 * HomeServiceModel but the userModule userList action. getReqData builds the request, and getData
 * sends it and parses the reply as Services.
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
import static com.belmenex.an.kxg.api.ActionNames.userList;
import static com.belmenex.an.kxg.api.ActionNames.ModuleNames.userModule;

/**
 * 主界面 - 用户 数据处理
 */

public class HomeUserModel implements HomeContract.Model {
    @Override
    public Observable<BaseRespBean<Services>> getData(BaseReqBean data) {
        // The user list reply is parsed as Services, the same type as the service list, through
        // this TypeToken.
        return request(data, new TypeToken<BaseRespBean<Services>>() {
        });
    }

    // 页面初始化数据 内容
    public static BaseReqBean getReqData(String gender, int dvc_id, int user_id, String user_type, int seq){
        UserInfoBean body = new UserInfoBean();
        body.setDvc_id(dvc_id);
        body.setUser_id(user_id);
        body.setUser_type(user_type);
        body.setGender(gender);

        PagerBean bean = new PagerBean();
        bean.setRows(AppConstant.defaultPageSize);
        // Only seq differs between page requests; rows is always defaultPageSize.
        bean.setSeq(seq);
        return request(body, bean, createActionBean(userModule, userList));
    }
}
