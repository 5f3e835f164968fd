/*
 * Fetches one of two payment-module lists for a user and parses either into Deposits. Which list
 * is chosen depends on the type argument given to getReqData.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.Deposits;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.DepositsInfoContract;
import com.google.gson.reflect.TypeToken;

public class DepositsInfoModel implements DepositsInfoContract.Model {
    @Override
    public Observable<BaseRespBean<Deposits>> getData(BaseReqBean reqData) {
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean<Deposits>>() {
        });
    }

    public static BaseReqBean getReqData(int user_id, int type) {
        UserInfoBean info = new UserInfoBean();
        info.setUser_id(user_id);
        // Only type 0 selects withdrawalListGetByUserId. Every other value, such as 1 or -1,
        // selects commissionListGetByUserId.
        return type == 0 ? ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.paymentModule, ActionNames.withdrawalListGetByUserId)) :
                ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.paymentModule, ActionNames.commissionListGetByUserId));
    }
}
