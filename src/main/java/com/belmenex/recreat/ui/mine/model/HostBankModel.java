/*
 * Loads and saves a host's bank account. getReqBankData and getBankData fetch the record, parsed
 * as HostBank. getReqSubmitData builds either a save request or a confirm request from the same
 * fields, chosen by type, and getSubmitData sends it with a raw BaseRespBean reply.
 */
package com.belmenex.recreat.ui.mine.model;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.GiftBean;
import com.belmenex.recreat.bean.HostBank;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.HostBankContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.HttpManager;

public class HostBankModel implements HostBankContract.Model {
    @Override
    public l<BaseRespBean> getBankData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean<HostBank>>() {
                }.getType());
    }

    @Override
    public l<BaseRespBean> getSubmitData(BaseReqBean bean) {
        return HttpManager.getInstance().addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build()
                .request(bean, new a_2<BaseRespBean>() {
                }.getType());
    }

    /**
     * type == 7 selects BANK_CONFIRM_BY_BANK_ID, and every other value selects
     * BANK_SAVE_BY_USER_ID. All six fields are set in both cases. For example, type 7 with qty
     * 0.01 sends a confirm whose confirm_qty is 0.01, while type 0 sends a save that carries the
     * same confirm_qty.
     */
    public static BaseReqBean getReqSubmitData(int uId ,int bId, String bNo, String bName, String uName, double qty ,int type){
        BaseReqBean<HostBank> bean = new BaseReqBean<>();

        HostBank data = new HostBank();
        data.setUser_id(uId);
        data.setBank_id(bId);
        data.setBank_no(bNo);
        data.setBank_name(bName);
        data.setUser_name(uName);
        data.setConfirm_qty(qty);
        // The param is attached before the branch, so the act choice never changes which fields
        // are sent.
        bean.setParam(data);
        if (type == 7){
            bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER,ActionUtil.BANK_CONFIRM_BY_BANK_ID));
        }else {
            bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER,ActionUtil.BANK_SAVE_BY_USER_ID));
        }
        return bean;
    }

    /**
     * Builds the same USER/BANK_GET_BY_USER_ID request as DepositsModel.getReqBankData, carrying
     * only user_id.
     */
    public static BaseReqBean getReqBankData(int id ){
        BaseReqBean<GiftBean> bean = new BaseReqBean<>();
        GiftBean data = new GiftBean();
        data.setUser_id(id);
        bean.setParam(data);
        bean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER,ActionUtil.BANK_GET_BY_USER_ID));
        return bean;
    }


}
