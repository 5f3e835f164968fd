/*
 * Builds request beans for service-module actions and sends them through ApiRequest, returning
 * RxJava Observables that parse the reply into a typed BaseRespBean. Operations come in pairs: a
 * getReq... method fills a bean and attaches an action name, and the matching get...Data method
 * sends that request with a Gson TypeToken that fixes the payload type. Callers build the request
 * first and then pass it to the sender. All members are static, so no state is held between calls.
 */
package com.belmenex.an.kxg.ui.converse.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public class ChatServiceModel {

    /**
     * The anonymous TypeToken subclass keeps the generic type BaseRespBean<Orders> at runtime, so
     * the reply's data is parsed as Orders rather than left untyped.
     */
    public static Observable<BaseRespBean<Orders>> getOrderData(BaseReqBean req) {
        return ApiRequest.request(req, new TypeToken<BaseRespBean<Orders>>() {
        });
    }

    /**
     * Builds the unfinished-service list request; userId fills both user_id and user_id_buy, so
     * the query uses the same id in both roles.
     */
    public static BaseReqBean getReqOrderData(int userId, String userNo) {
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setUser_id(userId);
        userInfo.setUser_no(userNo);
        userInfo.setUser_id_buy(userId);
        BaseReqBean req = ApiRequest.buildRequest(userInfo, ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule,
                ActionNames.serviceUnfinishedList));
        return req;
    }

    public static Observable<BaseRespBean<Services>> getServiceData(BaseReqBean req){
        return ApiRequest.request(req, new TypeToken<BaseRespBean<Services>>(){});
    }

    /**
     * The self and other user numbers name the two sides of a conversation for the services
     * lookup.
     */
    public static BaseReqBean getReqServiceData(String userNoSelf,String userNoOther){
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setUser_no_other(userNoOther);
        userInfo.setUser_no_self(userNoSelf);
        BaseReqBean req = ApiRequest.buildRequest(userInfo,ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule,
                ActionNames.servicesGetBySelfUserNoOtherUserNo));
        return req;
    }


    /**
     * The raw BaseRespBean token parses only the reply's status and message, with no typed
     * payload.
     */
    public static Observable<BaseRespBean> getCompleteData(BaseReqBean req){
        return ApiRequest.request(req,new TypeToken<BaseRespBean>(){});
    }

    /**
     * type picks the action: 0 sends orderHadBeenServed, and any other value, such as 1 or -1,
     * sends orderConfirmPayMoney; both carry the same order bean holding order_id and userId.
     */
    public static BaseReqBean getReqCompleteData(int userId,int type,int order_id){
        OrderBean order = new OrderBean();
        order.setOrder_id(order_id);
        order.setUser_id(userId);


        BaseReqBean req = null;
        if (type==0) {
            req = ApiRequest.buildRequest(order,ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule,
                    ActionNames.orderHadBeenServed));
        }else{
            req = ApiRequest.buildRequest(order,ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule,
                    ActionNames.orderConfirmPayMoney));
        }
        return req;
    }

}
