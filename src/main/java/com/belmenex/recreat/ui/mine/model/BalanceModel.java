/*
 * Loads a user's balance records. getReqData builds a request whose act depends on the
 * BalanceActivity tab type, and getData posts it through HttpManager with the reply read as
 * BaseRespBean<Balance>.
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.Balance;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.BalanceContract;
import com.belmenex.recreat.ui.mine.ui.activity.BalanceActivity;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class BalanceModel implements BalanceContract.Model {
    /**
     * If type equals BalanceActivity.fragmentTypes[0], the request lists payments
     * (ORDER_PAY_LIST_BY_USER_ID). Any other value lists income. A null type also falls to the
     * income branch, because equals is called on the array element and not on type.
     */
    public static BaseReqBean getReqData(int id , String type) {
        BaseReqBean<Balance> bean = new BaseReqBean<>();
        Balance balance = new Balance();
        balance.setUser_id(id);
        if (BalanceActivity.fragmentTypes[0].equals(type)){
            bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.ORDER_PAY_LIST_BY_USER_ID));
        }else {
            bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.ORDER_INCOME_LIST_BY_USER_ID));
        }
        // The param is attached after the act is chosen, so both branches send the same Balance
        // carrying only user_id.
        bean.setParam(balance);
        return bean;
    }

    @Override
    public l<BaseRespBean> getData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<Balance>>() {
                }.getType());
    }
}
