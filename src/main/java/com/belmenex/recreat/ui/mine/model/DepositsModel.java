/*
 * Supports the withdrawal screen with two request pairs. getReqBankData and getBankData load the
 * user's bank record, parsed as HostBank. getReqSubmitData and getSubmitData file a withdrawal.
 * Each static builder fills a param bean and sets its act, and the matching instance method posts
 * it through HttpManager to BASE_PATH + "/".
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.GiftBean;
import com.belmenex.recreat.bean.HostBank;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.DepositsContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class DepositsModel implements DepositsContract.Model {
    /**
     * qty is an int and goes into withdrawal_amt unchanged. No range check is made here, so a zero
     * or negative amount is passed on as given.
     */
    public static BaseReqBean getReqSubmitData(int id , int qty ) {
        BaseReqBean<UserInfoBean> bean = new BaseReqBean<>();
        UserInfoBean data = new UserInfoBean();
        data.setUser_id(id);
        data.setWithdrawal_amt(qty);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.PAYMENT,ActionUtil.WITHDRAWAL_REQUEST));
        return bean;
    }

    @Override
    public l<BaseRespBean> getBankData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<HostBank>>() {
                }.getType());
    }

    @Override
    public l<BaseRespBean> getSubmitData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean>() {
                }.getType());
    }

    /**
     * Builds the same USER/BANK_GET_BY_USER_ID request as HostBankModel.getReqBankData, carrying
     * only user_id.
     */
    public static BaseReqBean getReqBankData(int id ){
        BaseReqBean<GiftBean> bean = new BaseReqBean<>();
        GiftBean data = new GiftBean();
        data.setUser_id(id);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER,ActionUtil.BANK_GET_BY_USER_ID));
        return bean;
    }
}
