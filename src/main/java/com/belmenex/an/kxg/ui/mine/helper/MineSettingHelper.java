/*
 * Sends the user's do-not-disturb and push preferences to the server. Each public method builds a
 * UserInfoBean with only the user id and one receive flag, wraps it with the userModule action for
 * that setting, and posts it through loadData. All three share the one static observer, which only
 * reports the outcome with a toast, so callers get no callback telling them whether the change was
 * accepted.
 */
package com.belmenex.an.kxg.ui.mine.helper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.google.gson.reflect.TypeToken;
import com.http.ResultSubscriber;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import zzr.com.common.util.ToastUtil2;

public class MineSettingHelper {


    /**
     * Static and shared by every request from this class. onStart keeps no Disposable, so requests
     * cannot be cancelled from here.
     */
    private static ResultSubscriber<BaseRespBean> observer = new ResultSubscriber<BaseRespBean>() {
        @Override
        protected void onCompleted() {

        }

        @Override
        protected void onStart(Disposable d) {

        }

        @Override
        protected void onFail(String msg) {
            ToastUtil2.getInstance().show(msg);

        }

        @Override
        public void onNext(BaseRespBean respBean) {
            if (respBean.isOk()) {
                ToastUtil2.getInstance().show("");
            } else {
                ToastUtil2.getInstance().show(respBean.getMessage());
            }
        }
    };

    public static void loadVideoDisturb(boolean isRcv, int userId) {
        Observable<BaseRespBean> observable = loadData(getVideoReqData(isRcv, userId));
        observable.subscribe(observer);
    }

    public static void loadAudioDisturb(boolean isRcv, int userId) {
        Observable<BaseRespBean> observable = loadData(getAudioReqData(isRcv, userId));
        observable.subscribe(observer);
    }

    public static void push(boolean is_rcv, int userId) {
        Observable<BaseRespBean> observable = loadData(getPushReqData(is_rcv, userId));
        observable.subscribe(observer);
    }

    /**
     * 提交设置请求
     */
    private static Observable<BaseRespBean> loadData(BaseReqBean<UserInfoBean> bean) {
        // The raw BaseRespBean type token leaves the reply body untyped, since only isOk and the
        // message are read.
        return ApiRequest.request(bean, new TypeToken<BaseRespBean>() {
        });

    }


    /**
     * 视频免打扰
     */
    private static BaseReqBean<UserInfoBean> getVideoReqData(boolean is_rcv, int userId) {
        // A fresh bean per request means only user_id and this one flag are set by this code;
        // other settings are not copied from the current profile.
        UserInfoBean bean = new UserInfoBean();
        bean.setUser_id(userId);
        bean.setIs_rcv_video(is_rcv);//视频通话,false:不接收,true:接收
        return ApiRequest.buildRequest(bean, ActionNames.createActionBean(ActionNames.ModuleNames.userModule,
                ActionNames.userVideoDisturb));
    }

    /**
     * 语音免打扰
     */
    private static BaseReqBean<UserInfoBean> getAudioReqData(boolean is_rcv, int userId) {
        // Mirrors getVideoReqData, differing only in the audio flag and the userAudioDisturb
        // action.
        UserInfoBean bean = new UserInfoBean();
        bean.setUser_id(userId);
        bean.setIs_rcv_audio(is_rcv);//语音通话,false:不接收,true:接收
        return ApiRequest.buildRequest(bean, ActionNames.createActionBean(ActionNames.ModuleNames.userModule,
                ActionNames.userAudioDisturb));
    }

    /**
     * 推送
     */
    private static BaseReqBean<UserInfoBean> getPushReqData(boolean is_rcv, int userId) {
        // Same pattern, using the push flag and the userPushDisturb action.
        UserInfoBean bean = new UserInfoBean();
        bean.setUser_id(userId);
        bean.setIs_rcv_push(is_rcv);//推送通知,false:不接收,true:接收
        return ApiRequest.buildRequest(bean, ActionNames.createActionBean(ActionNames.ModuleNames.userModule,
                ActionNames.userPushDisturb));
    }

}
