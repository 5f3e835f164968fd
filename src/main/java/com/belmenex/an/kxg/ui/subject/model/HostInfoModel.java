/*
 * Backs a user profile screen with seven requests: profile info, services for a self/other user
 * number pair, album files, the orderSave action, the concernAddnew and blackAddnew actions, and a
 * chat charge. Static builders fill a UserInfoBean, or pass a ServiceBean as is, and pair it with
 * an action bean from userModule, serviceModule or fileModule. The instance method of the same
 * name takes the built BaseReqBean and sends it. Data replies are parsed as UserInfoBean, Services
 * or Albums, while order, follow and blacklist share ObservableHttp and get only the envelope.
 */
package com.belmenex.an.kxg.ui.subject.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.bean.Albums;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.HostInfoContract;

import static com.belmenex.an.kxg.api.ApiRequest.request;
import static com.belmenex.an.kxg.api.ActionNames.blackAddnew;
import static com.belmenex.an.kxg.api.ActionNames.concernAddnew;
import static com.belmenex.an.kxg.api.ActionNames.createActionBean;
import static com.belmenex.an.kxg.api.ActionNames.filesGetByUserNo;
import static com.belmenex.an.kxg.api.ActionNames.orderChatmsgCharge;
import static com.belmenex.an.kxg.api.ActionNames.orderSave;
import static com.belmenex.an.kxg.api.ActionNames.servicesGetBySelfUserNoOtherUserNo;
import static com.belmenex.an.kxg.api.ActionNames.userinfoGetByUserNo;
import static com.belmenex.an.kxg.api.ActionNames.ModuleNames.fileModule;
import static com.belmenex.an.kxg.api.ActionNames.ModuleNames.serviceModule;
import static com.belmenex.an.kxg.api.ActionNames.ModuleNames.userModule;

/**
 * 主播数据处理
 */

public class HostInfoModel implements HostInfoContract.Model {
    @Override
    public Observable<BaseRespBean<UserInfoBean>> getInfoData(BaseReqBean data) {
        return request(data, new TypeToken<BaseRespBean<UserInfoBean>>() {
        });
    }

    @Override
    public Observable<BaseRespBean<Services>> getServiceData(BaseReqBean data) {
        return request(data, new TypeToken<BaseRespBean<Services>>() {
        });
    }

    @Override
    public Observable<BaseRespBean<Albums>> getAlbumData(BaseReqBean data) {
        return request(data, new TypeToken<BaseRespBean<Albums>>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getPlaceData(BaseReqBean data) {
        // Shared with getFollowData and getBlackData; changing ObservableHttp changes the parsing
        // for all three.
        return ObservableHttp(data);
    }

    @Override
    public Observable<BaseRespBean> getFollowData(BaseReqBean data) {
        return ObservableHttp(data);
    }

    @Override
    public Observable<BaseRespBean> getBlackData(BaseReqBean data) {
        return ObservableHttp(data);
    }

    @Override
    public Observable<BaseRespBean<UserInfoBean>> getVideoTollData(BaseReqBean data) {
        // The chat charge reply is parsed as UserInfoBean, like the profile lookup, not as an
        // untyped envelope.
        return request(data, new TypeToken<BaseRespBean<UserInfoBean>>() {
        });
    }

    /**
     * Sends any request and parses only the BaseRespBean envelope through a raw TypeToken.
     */
    public Observable<BaseRespBean> ObservableHttp(BaseReqBean data) {
        return request(data, new TypeToken<BaseRespBean>() {
        });
    }

    /**
     * The static builders share names with the instance methods but take plain values, so a call
     * with a String resolves here and builds a request without sending it.
     */
    public static BaseReqBean getInfoData(String userNo){
        UserInfoBean body = new UserInfoBean();
        body.setUser_no(userNo);

        return request(body, createActionBean(userModule, userinfoGetByUserNo));
    }

    public static BaseReqBean getServiceData(String selfNo, String otherNo){
        UserInfoBean body = new UserInfoBean();
        body.setUser_no_self(selfNo);
        body.setUser_no_other(otherNo);

        return request(body, createActionBean(serviceModule, servicesGetBySelfUserNoOtherUserNo));
    }

    public static BaseReqBean getAlbumData(String userNo){
        UserInfoBean body = new UserInfoBean();
        body.setUser_no(userNo);

        return request(body, createActionBean(fileModule, filesGetByUserNo));
    }

    /**
     * The ServiceBean itself is the request body; its fields are not moved into a UserInfoBean.
     */
    public static BaseReqBean getPlaceData(ServiceBean serviceBean){
        return request(serviceBean, createActionBean(serviceModule, orderSave));
    }

    // 关注
    public static BaseReqBean getFollowData(String nofm, String noTo){
        UserInfoBean body = new UserInfoBean();
        body.setUser_no_fm(nofm);
        body.setUser_no_to(noTo);

        return request(body, createActionBean(userModule, concernAddnew));
    }

    // 黑名单
    public static BaseReqBean getBlackData(String nofm, String noTo){
        UserInfoBean body = new UserInfoBean();
        body.setUser_no_fm(nofm);
        body.setUser_no_to(noTo);

        return request(body, createActionBean(userModule, blackAddnew));
    }

    // 聊天付费
    public static BaseReqBean getVideoTollData(double amount, String buyNo, String sellNo){
        UserInfoBean body = new UserInfoBean();
        body.setUser_no_buy(buyNo);
        body.setUser_no_sell(sellNo);
        // amount goes straight into Diamond_qty as a double with no rounding or check, so 12.5 is
        // sent as 12.5; the parameter order puts amount before buyNo and sellNo.
        body.setDiamond_qty(amount);
        return request(body, createActionBean(serviceModule, orderChatmsgCharge));
    }
}
