/*
 * Supports a withdrawal. It reads the user's bank details, parsed as HostBank, and submits a
 * withdrawal request that returns only the response envelope. Each static helper builds the
 * BaseReqBean for one of the two contract calls.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.GiftsBean;
import com.belmenex.an.kxg.bean.HostBank;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.DepositsContract;

public class DepositsModel implements DepositsContract.Model {
    @Override
    public Observable<BaseRespBean<HostBank>> getBankData(BaseReqBean reqData) {
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean<HostBank>>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getSubmitData(BaseReqBean reqData) {
        // Raw BaseRespBean, so the submit returns status fields only.
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean>() {
        });
    }

    public static BaseReqBean getReqBankData(int user_id) {
        // GiftsBean serves only to carry user_id for the bankGetByUserId lookup.
        // HostBankModel.getReqBankData builds the same request.
        GiftsBean info = new GiftsBean();
        info.setUser_id(user_id);
        return ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.bankGetByUserId));
    }

    public static BaseReqBean getReqSubmitData(int user_id, int withdrawal_amt) {
        UserInfoBean info = new UserInfoBean();
        info.setUser_id(user_id);
        // The amount is an int copied as given, with no range check here, so zero or negative
        // values are sent unchanged.
        info.setWithdrawal_amt(withdrawal_amt);
        return ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.paymentModule, ActionNames.withdrawalRequest));
    }

}
