/*
 * Fetches the recharge options. getReqPicData builds a request with no payload for the
 * diamondListGet action in the payment module. getData runs any such request and reads the reply
 * as BaseRespBean<Recharge>.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.Recharge;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.RechargeContract;

/**
 * @描述 ${充值的模块请求数据}
 */

public class RechargeModel implements RechargeContract.Model {
    @Override
    public Observable<BaseRespBean<Recharge>> getData(BaseReqBean requestBean) {
        return ApiRequest.request(requestBean,
                new TypeToken<BaseRespBean<Recharge>>() {
                });
    }

    public static BaseReqBean getReqPicData() {
        // buildActionRequest takes only the action bean, so no user or paging data goes with this
        // call.
        return ApiRequest.buildActionRequest(
                ActionNames.createActionBean(ActionNames.ModuleNames.paymentModule, ActionNames.diamondListGet));
    }
}
