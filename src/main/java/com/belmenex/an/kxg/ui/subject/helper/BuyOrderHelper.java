/*
 * Sends a place-order request. A ServiceBean becomes the request parameter under the service
 * module's orderSave action, and the reply comes back as an Observable of an untyped BaseRespBean.
 */
package com.belmenex.an.kxg.ui.subject.helper;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;


/**
 * 购物订单
 */
public class BuyOrderHelper {


    //下单请求
    public static Observable<BaseRespBean> getPlaceOrderData(ServiceBean serviceBean){
        // The anonymous TypeToken subclass keeps the generic reply type for the request call.
        return ApiRequest.request(getPlaceData(serviceBean),
                new TypeToken<BaseRespBean>() {});
    }
    /**
     * Pairs the given bean with the serviceModule orderSave action through
     * ApiRequest.createRequest, with the bean as the whole request parameter.
     */
    private static BaseReqBean getPlaceData(ServiceBean bean){
        return ApiRequest.createRequest(bean,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.orderSave));
    }
}
