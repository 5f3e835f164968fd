/*
 * Fetches a user's money bill one page at a time. getReqData builds a serviceModule moneyBill
 * request that carries the user id and a pager. getData sends that request and parses the reply as
 * Orders.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.bean.base.PagerBean;
import com.belmenex.an.kxg.ui.mine.contract.BalanceContract;
import com.google.gson.reflect.TypeToken;

public class BalanceModel implements BalanceContract.Model {
    @Override
    public Observable<BaseRespBean<Orders>> getData(BaseReqBean reqData) {
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean<Orders>>() {
        });
    }

    public static BaseReqBean getReqData(int user_id, int seq) {
        OrderBean orderBean = new OrderBean();
        orderBean.setUser_id(user_id);

        // The row count is always AppConstant.defaultPageSize. seq goes to the pager unchanged, so
        // the caller picks the page position on each call.
        PagerBean pagerBean = new PagerBean();
        pagerBean.setRows(AppConstant.defaultPageSize);
        pagerBean.setSeq(seq);
        return ApiRequest.createRequest(orderBean, pagerBean, ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.moneyBill));
    }
}
