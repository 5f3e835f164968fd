/*
 * Turns an ActionNames module and action pair into a BaseReqBean through ApiRequest; the balance
 * refresh sends only the action bean under configModule, while the home query also wraps the given
 * UserInfoBean as its data.
 */
package com.belmenex.an.kxg.api;

import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.api.ApiRequest;

public class RequestBuilder {


    /**
     *  通用用户余额刷新
     */
    public static BaseReqBean buildRefreshCashRequest() {
        return ApiRequest.build(ActionNames.createActionBean(ActionNames.ModuleNames.configModule, ActionNames.refreshCash));
    }

    /**
     * 首页查询
     */
    public static BaseReqBean buildHomeRequest(UserInfoBean userInfoBean) {
        return ApiRequest.buildWithData(userInfoBean,ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.home));
    }
}
