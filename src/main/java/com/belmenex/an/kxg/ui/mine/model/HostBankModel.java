/*
 * Reads and saves a user's bank details through userModule actions. The read request matches the
 * one from DepositsModel.getReqBankData, and both contract calls parse their replies with
 * TypeTokens.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.GiftsBean;
import com.belmenex.an.kxg.bean.HostBank;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.HostBankContract;

public class HostBankModel implements HostBankContract.Model {
    @Override
    public Observable<BaseRespBean<HostBank>> getBankData(BaseReqBean reqData) {
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean<HostBank>>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getSubmitData(BaseReqBean reqData) {
        // The save reply carries only the envelope's status fields.
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean>() {
        });
    }

    /**
     * The caller's HostBank is sent as the request body with no fields copied, set or checked
     * here.
     */
    public static BaseReqBean getReqSubmitData(HostBank bankInfo) {
        return ApiRequest.createRequest(bankInfo, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.bankSaveByUserId));
    }

    public static BaseReqBean getReqBankData(int user_id) {
        // GiftsBean is used only to carry user_id for this lookup.
        GiftsBean info = new GiftsBean();
        info.setUser_id(user_id);
        return ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.bankGetByUserId));
    }
}
