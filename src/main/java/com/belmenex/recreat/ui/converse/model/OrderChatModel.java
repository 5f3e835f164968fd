/*
 * Builds request beans for service and order actions and sends them through ApiClient. Each
 * getReq* method fills a param bean and picks an action from ActionUtil under the SERVICE module.
 * Each sender accepts any BaseReqBean and builds a client on AppConstants.BASE_PATH with a new
 * NetworkInterceptor and path "/". The senders differ only in the response type they pass to
 * request. The class holds no state, so calls can come in any order.
 */
package com.belmenex.recreat.ui.converse.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.recreat.bean.SubjectBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.net.ApiClient;

public class OrderChatModel {

    public static l<BaseRespBean> getData(BaseReqBean reqBean) {
        // The type handed to request is BaseRespBean<Orders>, the only thing separating this
        // sender from getNullData and the untyped senders below.
        return ApiClient.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(reqBean, new a_2<BaseRespBean<Orders>>() {
                }.getType());
    }

    /**
     * user_id is written twice, as user_id and as user_id_buy, and user_no comes from the second
     * argument. The action SERVICE_UNFINISHED_LIST decides what the server does with them.
     */
    public static BaseReqBean getReqData(int user_id, String user_no) {
        BaseReqBean req_bean = new BaseReqBean();
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setUser_id(user_id);
        userInfo.setUser_no(user_no);
        userInfo.setUser_id_buy(user_id);
        req_bean.setParam(userInfo);
        req_bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.SERVICE_UNFINISHED_LIST));
        return req_bean;
    }

    /**
     * Same client setup as getData, but the response type is BaseRespBean<SubjectBean>.
     */
    public static l<BaseRespBean> getNullData(BaseReqBean reqBean) {
        return ApiClient.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(reqBean, new a_2<BaseRespBean<SubjectBean>>() {
                }.getType());
    }

    /**
     * Builds the same UserInfoBean as getReqData; only the action differs, SERVICES_GET_BY_USER_NO
     * instead of SERVICE_UNFINISHED_LIST.
     */
    public static BaseReqBean getReqNullData(int user_id, String user_no) {
        BaseReqBean req_bean = new BaseReqBean();
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setUser_id(user_id);
        userInfo.setUser_no(user_no);
        userInfo.setUser_id_buy(user_id);
        req_bean.setParam(userInfo);
        req_bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.SERVICES_GET_BY_USER_NO));
        return req_bean;
    }

    /**
     * 下单
     */
    public static l<BaseRespBean> getOrderData(BaseReqBean reqBean) {
        // No generic argument is given here, so the body is read as a plain BaseRespBean.
        return ApiClient.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(reqBean, new a_2<BaseRespBean>() {
                }.getType());
    }

    /**
     * 下单
     *
     * @param unit        单位
     * @param charge_unit 收费单位
     */
    public static BaseReqBean getReqOrderBean(int user_id_sell, int user_id_buy, String unit, int charge_unit,
                                              String title, double diamond_qty) {
        BaseReqBean req_bean = new BaseReqBean();
        OrderBean orders = new OrderBean();
        orders.setUser_id_buy(user_id_buy);
        orders.setUser_id_sell(user_id_sell);
        orders.setUnit(unit);
        orders.setCharge_unit(charge_unit);
        // is_o2o is fixed to true for every order built here; callers cannot switch it off.
        orders.setIs_o2o(true);
        orders.setTitle(title);
        orders.setDiamond_qty(diamond_qty);
        req_bean.setParam(orders);
        req_bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.ORDER_SAVE));

        return req_bean;
    }

    /**
     * 交易
     */
    public static l<BaseRespBean> getCompleteData(BaseReqBean reqBean) {
        // Same as getOrderData: a plain BaseRespBean with no typed payload.
        return ApiClient.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(reqBean, new a_2<BaseRespBean>() {
                }.getType());

    }

    /**
     * 交易
     *
     * @param identify 0 表示卖家，其他表示买家
     */

    public static BaseReqBean getReqCompleteData(int user_id, int identify, int order_id) {
        BaseReqBean req_bean = new BaseReqBean();
        OrderBean orders = new OrderBean();
        orders.setOrder_id(order_id);
        orders.setUser_id(user_id);
        req_bean.setParam(orders);
        // Only an identify of exactly 0 picks ORDER_HAD_BEEN_SERVED; any other value, such as 1 or
        // -1, picks ORDER_CONFIRM_PAY_MONEY. The order and user ids are sent the same way in both
        // cases.
        if (identify == 0) {
            req_bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.ORDER_HAD_BEEN_SERVED));
        } else {
            req_bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.ORDER_CONFIRM_PAY_MONEY));
        }


        return req_bean;
    }


}
