/*
 * Saves a user's is_rcv_video setting on the backend and reports the outcome with a toast.
 * call(isCheck) builds a request carrying the user id and the flag under the USER module's
 * USER_VIDEO_DISTURB action, then sends it through a freshly built RxHttpClient. Only the reply's
 * status and message are used.
 */
package com.belmenex.recreat.ui.mine.helper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.google.gson.reflect.TypeToken;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.AliPay;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.rx.RxHttpClient;
import zzr.com.common.util.ToastUtil;

public class VideoHelper {

    UserInfoBean mInfoBean;

    public VideoHelper(UserInfoBean infoBean) {
        mInfoBean=infoBean;
    }

    /**
     * An OK reply shows a fixed success toast and a rejected one shows the server message. Any
     * error in the stream, such as a network failure, shows a fixed failure toast instead.
     */
    public void call(boolean isCheck) {
        loadData(getReqData(isCheck)).subscribe(new Consumer<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean baseRespBean) throws Exception {
                if (baseRespBean.isOk()) {
                    ToastUtil.getInstance().show("设置成功");
                } else {
                    ToastUtil.getInstance().show(baseRespBean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.getInstance().show("设置失败");
            }
        });
    }
    private Observable<BaseRespBean> loadData(BaseReqBean reqBean) {
        // The data part is typed as AliPay, but only isOk and getMessage are read from the reply.
        return RxHttpClient.getInstance().addInterceptor(new NetworkInterceptor()).baseUrl(AppConstants.BASE_PATH).path("/").build()
                .request(reqBean, new TypeToken<BaseRespBean<AliPay>>() {}.getType());
    }

    private BaseReqBean getReqData(boolean isCheck) {
        BaseReqBean baseReqBean= new BaseReqBean();
        UserInfoBean data = new UserInfoBean();
        // mInfoBean must be non-null, since its user id is read for every call.
        data.setUser_id(mInfoBean.getUser_id());
        // true or false is sent as given; the same call both enables and disables the setting.
        data.setIs_rcv_video(isCheck);
        baseReqBean.setParam(data);
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.USER_VIDEO_DISTURB));
        return baseReqBean;
    }

}
