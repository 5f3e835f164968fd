/*
 * Charges the current user diamonds for sending a chat message. call builds a request through
 * getReqData and sends it through loadData, returning the network request's result to the caller,
 * who handles the response. The request names the current user as buyer, mAccount as seller and
 * the configured per-message diamond price as the amount. It is sent under the service module's
 * chat-message charge action.
 */
package com.belmenex.recreat.ui.converse.helper;

import a.a.l;

import com.c.a.c.a_2;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.ConfigBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.network.RetrofitHelper;
import zzr.com.common.network.rx.RxManager;

/*
* 发送文字扣钱
* */
public class MessageDeductionHelper {
    private UserInfoBean infoBean;
    private RxManager mRxManager;
    private String mAccount;
    private ConfigBean mConfigBean;

    public MessageDeductionHelper(UserInfoBean infoBean, ConfigBean mConfigBean, RxManager mRxManager,String mAccount) {
        this.infoBean = infoBean;
        this.mRxManager = mRxManager;
        this.mAccount = mAccount;
        this.mConfigBean = mConfigBean;
    }
    public l<BaseRespBean> call(){
        BaseReqBean mBaseReqBean=getReqData();
        return loadData(mBaseReqBean);
    }

    private l<BaseRespBean> loadData(BaseReqBean bean) {
        // A new network client is built on each call, with NetworkInterceptor, the app's base path
        // and the root path. The reply is typed as BaseRespBean<UserInfoBean>.
        return RetrofitHelper.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .setBaseUrl(AppConstants.BASE_PATH)
                .setPath("/")
                .build()
                .request(bean, new a_2<BaseRespBean<UserInfoBean>>() {
                }.getType())
                ;
    }

    private BaseReqBean getReqData() {
        BaseReqBean<UserInfoBean> baseReqBean = new BaseReqBean<>();
        UserInfoBean userInfoBean = new UserInfoBean();
        // The buyer is the current user's user_no and the seller is the chat partner's account
        // string.
        userInfoBean.setUser_no_buy(infoBean.getUser_no());
        userInfoBean.setUser_no_sell(mAccount);
        // The charge comes from the server config, so getCfg() must be non-null here.
        userInfoBean.setDiamond_qty(mConfigBean.getCfg().getChat_msg_diamond());
        baseReqBean.setParam(userInfoBean);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.ORDER_CHATMSG_CHARGE));
        return baseReqBean;
    }
}
