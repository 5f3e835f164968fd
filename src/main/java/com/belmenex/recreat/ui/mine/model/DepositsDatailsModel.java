/*
 * Fetches a user's withdrawal list. getReqData wraps the user id in a
 * PAYMENT/WITHDRAWAL_LIST_GET_BY_USER_ID request, and getData posts it to BASE_PATH + "/", parsing
 * the reply as BaseRespBean<Deposits>.
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.Deposits;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class DepositsDatailsModel implements BaseContract.Model {
    /**
     * Only user_id is filled on the UserInfoBean, and other fields keep their defaults.
     */
    public static BaseReqBean getReqData(int id) {
        BaseReqBean<UserInfoBean> bean = new BaseReqBean<>();
        UserInfoBean data = new UserInfoBean();
        data.setUser_id(id);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.PAYMENT,ActionUtil.WITHDRAWAL_LIST_GET_BY_USER_ID));
        return bean;
    }

    @Override
    public l<BaseRespBean> getData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<Deposits>>() {
                }.getType());
    }
}
