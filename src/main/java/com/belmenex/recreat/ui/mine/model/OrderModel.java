/*
 * Handles O2O orders from the income side and the pay side. getReqListData picks the income or pay
 * list by comparing the tab type with OrderActivity.orderTypes[0]. getReqCompleteData uses the
 * same test to choose between marking an order served and confirming payment. getReqCancelData
 * cancels by order id alone. The three instance methods post these requests through HttpManager,
 * and only the list reply is typed, as Orders.
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.OrderContract;
import com.belmenex.recreat.ui.mine.ui.activity.OrderActivity;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class OrderModel implements OrderContract.Model {
    @Override
    public l<BaseRespBean> getListData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<Orders>>() {
                }.getType());
    }

    @Override
    public l<BaseRespBean> getCompleteData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean>() {
                }.getType());
    }

    @Override
    public l<BaseRespBean> getCancelData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean>() {
                }.getType());
    }

    /**
     * equals is called on type, so a null type throws NullPointerException here, unlike
     * BalanceModel.getReqData. orderTypes[0] selects ORDER_INCOME_O2O_LIST_BY_USER_ID, and any
     * other value selects ORDER_PAY_O2O_LIST_BY_USER_ID.
     */
    public static BaseReqBean getReqListData(int id , String type){
        BaseReqBean<Orders> bean = new BaseReqBean<>();
        Orders data = new Orders();
        data.setUser_id(id);
        if (type.equals(OrderActivity.orderTypes[0])){
            bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.ORDER_INCOME_O2O_LIST_BY_USER_ID));
        }else {
            bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.ORDER_PAY_O2O_LIST_BY_USER_ID));
        }
        bean.setParam(data);
        return bean;
    }

    /**
     * Only order_id is set, and no user id is sent with the cancel.
     */
    public static BaseReqBean getReqCancelData(int order){
        BaseReqBean<OrderBean> bean = new BaseReqBean<>();
        OrderBean ordersBean = new OrderBean();
        ordersBean.setOrder_id(order);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.ORDER_CANCELLED));
        bean.setParam(ordersBean);
        return bean;
    }

    /**
     * Tab orderTypes[0], which getReqListData maps to the income list, sends
     * ORDER_HAD_BEEN_SERVED. Any other tab sends ORDER_CONFIRM_PAY_MONEY. Both carry order_id and
     * user_id, and a null type throws as it does in getReqListData.
     */
    public static BaseReqBean getReqCompleteData(int uId, String type,int order_id){
        BaseReqBean<OrderBean> bean = new BaseReqBean<>();
        OrderBean ordersBean = new OrderBean();
        ordersBean.setOrder_id(order_id);
        ordersBean.setUser_id(uId);
        bean.setParam(ordersBean);
        if (type.equals(OrderActivity.orderTypes[0])){
            bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.ORDER_HAD_BEEN_SERVED));
        }else {
            bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE,ActionUtil.ORDER_CONFIRM_PAY_MONEY));
        }
        return bean;
    }
}
