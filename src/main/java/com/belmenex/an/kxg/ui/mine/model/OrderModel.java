/*
 * Builds the order list, cancel and completion requests and runs them as Observables for the order
 * contract's presenter. The static getReq* helpers assemble a BaseReqBean from an OrderBean and an
 * action name. The instance methods pass that bean to ApiRequest.request with a Gson TypeToken
 * that names the response type. Only the list call is paged and carries a typed Orders payload;
 * cancel and complete are read as a plain BaseRespBean.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.bean.base.PagerBean;
import com.belmenex.an.kxg.ui.mine.contract.OrderContract;

/**
 * @描述 ${订单的model}
 */

public class OrderModel implements OrderContract.Model {
    @Override
    public Observable<BaseRespBean<Orders>> getListData(BaseReqBean requestBean) {
        // The anonymous TypeToken subclass keeps the generic BaseRespBean<Orders> type at runtime,
        // so Gson can build the Orders object inside the response.
        return ApiRequest.request(requestBean,
                new TypeToken<BaseRespBean<Orders>>() {
                });
    }

    @Override
    public Observable<BaseRespBean> getCompleteData(BaseReqBean requestBean) {
        return ApiRequest.request(requestBean, new TypeToken<BaseRespBean>() {
                });
    }

    @Override
    public Observable<BaseRespBean> getCancelData(BaseReqBean requestBean) {
        return ApiRequest.request(requestBean, new TypeToken<BaseRespBean>() {
                });
    }

    /**
     * The user_id, is_sell and is_finish filters are copied as given. seq goes to the pager
     * unchanged, and rows is always AppConstant.defaultPageSize, so successive pages differ only
     * in seq.
     */
    public static BaseReqBean getReqListData(int user_id, boolean is_sell, boolean is_finish, int seq) {
        OrderBean orderBean = new OrderBean();
        orderBean.setUser_id(user_id);
        orderBean.setIs_sell(is_sell);
        orderBean.setIs_finish(is_finish);
        PagerBean pagerBean = new PagerBean();
        pagerBean.setRows(AppConstant.defaultPageSize);
        pagerBean.setSeq(seq);
        return ApiRequest.buildPagerRequest(orderBean, pagerBean,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.orderList));
    }


    public static BaseReqBean getReqCancelData(OrderBean orderBean) {
        // A fresh OrderBean is built so that only order_id is sent, not the other fields of the
        // order passed in.
        OrderBean data = new OrderBean();
        data.setOrder_id(orderBean.getOrder_id());
        return ApiRequest.buildRequest(data,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.orderCancelled));
    }

    public static BaseReqBean getReqCompleteData(int user_id, boolean is_sell, OrderBean orderBean) {
        OrderBean data = new OrderBean();
        data.setOrder_id(orderBean.getOrder_id());
        data.setUser_id(user_id);
        // is_sell picks the action: true sends orderHadBeenServed and false sends
        // orderConfirmPayMoney. Both carry the same order_id and user_id payload.
        return is_sell ? ApiRequest.buildRequest(data,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.orderHadBeenServed))
                : ApiRequest.buildRequest(data,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.orderConfirmPayMoney));
    }
}
