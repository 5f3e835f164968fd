/*
 * Supplies the model for the mass-message screen. Two static builders make the request beans, and
 * the two contract methods send them. setMassListReqData asks the user module for the group user
 * list of one user number, and setMassSendReqData sends one message from a sender to a list of
 * recipient numbers. Replies come back as Observables that MassMsgPresenter subscribes to.
 */
package com.belmenex.an.kxg.ui.converse.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.converse.contract.MassMsgContract;

import java.util.List;

public class MassMsgModel implements MassMsgContract.Model {


    /**
     * The whole recipient list goes into one bean, so a message to many users is a single request.
     */
    public static BaseReqBean setMassSendReqData(String user_no_from,List<String> user_no_tos,String msg){
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setUser_no_fm(user_no_from);
        userInfo.setUser_no_tos(user_no_tos);
        userInfo.setMsg(msg);
        BaseReqBean req = ApiRequest.buildRequest(userInfo, ActionNames.createActionBean(ActionNames.ModuleNames.userModule,
                ActionNames.sendMsgGroup));
        return req;
    }

    public static BaseReqBean setMassListReqData(String user_no){
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setUser_no(user_no);
        BaseReqBean req = ApiRequest.buildRequest(userInfo, ActionNames.createActionBean(ActionNames.ModuleNames.userModule,
                ActionNames.groupUser));
        return req;
    }

    /**
     * Only the status and message of the send reply are read, so the raw BaseRespBean type is
     * enough.
     */
    @Override
    public Observable<BaseRespBean> getMassSendData(BaseReqBean req) {
        return ApiRequest.request(req,new TypeToken<BaseRespBean>(){});
    }

    /**
     * The Services payload holds the user list that the presenter checks before it is shown.
     */
    @Override
    public Observable<BaseRespBean<Services>> getMassListData(BaseReqBean req) {
        return ApiRequest.request(req,new TypeToken<BaseRespBean<Services>>(){});
    }
}
