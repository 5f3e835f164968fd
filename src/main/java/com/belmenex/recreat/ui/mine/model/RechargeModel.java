/*
 * Fetches the diamond list. getReqPicData builds a PAYMENT/DIAMOND_LIST_GET request, and getData
 * posts it through HttpManager to BASE_PATH + "/", reading the reply as BaseRespBean<Recharge>.
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.an.kxg.bean.Recharge;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class RechargeModel implements BaseContract.Model {
    @Override
    public l<BaseRespBean> getData(BaseReqBean bean) {
        // Because the class implements BaseContract.Model, getData is the only send method, and it
        // always expects a Recharge payload.
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<Recharge>>() {
                }.getType());
    }

    /**
     * The request carries only the act. No param is set and no user id is sent.
     */
    public static BaseReqBean getReqPicData(){
        BaseReqBean bean = new BaseReqBean<>();
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.PAYMENT,ActionUtil.DIAMOND_LIST_GET));
        return bean;
    }

}
