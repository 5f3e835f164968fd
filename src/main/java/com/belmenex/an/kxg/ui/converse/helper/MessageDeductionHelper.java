/*
 * Builds and sends two chat-related billing requests: charging diamonds for a chat message and
 * recording a chat link between two users. The charge uses the buyer, seller and config given to
 * the constructor, and callDeduction hands back its Observable for the caller to subscribe to; the
 * record call is static and discards its response.
 */
package com.belmenex.an.kxg.ui.converse.helper;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.http.bus.RxSubscriptionManager;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.api.EmptyRespSubscriber;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.UserNo;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public class MessageDeductionHelper {
    private RxSubscriptionManager mRxManager;
    private UserInfoBean infoBean;
    private String mAccount;
    private ConfigBean mConfigBean;


    /**
     * The bean supplies the buyer's user number, account is the seller's number and configBean
     * holds the per-message diamond price; all three are read each time callDeduction builds its
     * request.
     */
    public MessageDeductionHelper(UserInfoBean bean, ConfigBean configBean, RxSubscriptionManager rxManager, String account){
        this.infoBean = bean;
        this.mRxManager = rxManager;
        this.mAccount = account;
        this.mConfigBean = configBean;
    }

    // 消息扣费
    public Observable<BaseRespBean<UserInfoBean>> callDeduction(){
        // Not subscribed here: the caller gets a stream typed with a UserInfoBean payload and
        // handles success and failure itself.
        Observable<BaseRespBean<UserInfoBean>> baseRespBeanFlowable = ApiRequest.send(
                getReqDeductionData(mConfigBean,infoBean,mAccount),
                new TypeToken<BaseRespBean<UserInfoBean>>() {
                });
        return baseRespBeanFlowable;
    }


    //添加聊天联系记录
    public static void callRecord(String fromNo,String to,String pay_flag){
        ApiRequest.send(getReqRecordData(fromNo,to,pay_flag),new TypeToken<BaseRespBean>() {})
                .subscribe(EmptyRespSubscriber.subscriber);
    }

    //消息计费流程
    private  BaseReqBean  getReqDeductionData(ConfigBean configBean, UserInfoBean bean, String user_no_sell){
        UserInfoBean deductionInfo = new UserInfoBean();
        deductionInfo.setUser_no_buy(bean.getUser_no());
        deductionInfo.setUser_no_sell(user_no_sell);
        deductionInfo.setDiamond_qty(configBean.getCfg().getChat_msg_diamond());
        return ApiRequest.buildRequest(
                deductionInfo,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule,ActionNames.orderChatmsgCharge));
    }

    /**
     * Maps fromNo to user_no_fm, to to user_no_to and the pay flag to link_type, sent under the
     * linkAddnew action of the user module.
     */
    private static BaseReqBean getReqRecordData(String user_no_fm,String user_no_to,String link_type){
        UserNo userNo = new UserNo();
        userNo.setUser_no_to(user_no_to);
        userNo.setUser_no_fm(user_no_fm);
        userNo.setLink_type(link_type);
        return ApiRequest.buildRequest(
                userNo,
                ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.linkAddnew)
        );
    }

}
