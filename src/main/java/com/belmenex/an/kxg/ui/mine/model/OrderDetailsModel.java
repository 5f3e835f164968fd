package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.OrderDetailsContract;

/**
 * Loads one order's details and parses them as OrderBean. Two builders locate the order, either by
 * its numeric order id or by a talk number. Both also set user_id, and each uses its own
 * serviceModule action.
 */
public class OrderDetailsModel implements OrderDetailsContract.Model {
    @Override
    public Observable<BaseRespBean<OrderBean>> getData(BaseReqBean reqData) {
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean<OrderBean>>() {
        });
    }

    /**
     * The argument order is order_id first, then user_id, the reverse of the setter calls below.
     */
    public static BaseReqBean getOrderIdReqData(int order_id, int user_id) {
        OrderBean orderBean = new OrderBean();
        orderBean.setUser_id(user_id);
        orderBean.setOrder_id(order_id);
        return ApiRequest.createRequest(orderBean, ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.orderDetailGetByOrderId));
    }

    /**
     * Uses orderDetailGetByTalkNo and leaves order_id unset, so the talk number alone identifies
     * the order.
     */
    public static BaseReqBean getTalkNoReqData(String talk_no, int user_id) {
        OrderBean orderBean = new OrderBean();
        orderBean.setUser_id(user_id);
        orderBean.setTalk_no(talk_no);
        return ApiRequest.createRequest(orderBean, ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.orderDetailGetByTalkNo));
    }

}
