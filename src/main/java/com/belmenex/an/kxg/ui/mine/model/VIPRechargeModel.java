/*
 * Lists the membership plans. getReqData builds a request with no payload for the memberListGet
 * action in the payment module. getData runs it and reads the reply as BaseRespBean<Members>
 * through a Gson TypeToken.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.Members;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.VIPRechargeContract;

/**
 * @描述 ${会员充值}
 */

public class VIPRechargeModel implements VIPRechargeContract.Model {
    @Override
    public Observable<BaseRespBean<Members>> getData(BaseReqBean requestBean) {
        return ApiRequest.request(requestBean,
                new TypeToken<BaseRespBean<Members>>() {
                });
    }

    /**
     * Each call builds a new request bean that carries no user data.
     */
    public static BaseReqBean getReqData() {
        return ApiRequest.buildActionRequest(
                ActionNames.createActionBean(ActionNames.ModuleNames.paymentModule, ActionNames.memberListGet));
    }
}
