/*
 * Logs a user in in two stages: first the app-server request through the inherited model, then a
 * NetEase IM login that uses credentials taken from the server reply. The view's setData is called
 * only after both stages succeed. Along the way the IM account and token are saved to
 * ImAccountStore, and ImSession.onLogin is called. A failure at either stage ends in showErrorMsg,
 * and an accepted reply without data ends in showIsEmptyMsg.
 */
package com.belmenex.recreat.ui.main.presenter;

import a.a.b.b_2;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;
import com.belmenex.recreat.chat.session.ImSession;
import com.belmenex.recreat.chat.store.ImAccountStore;

import zzr.com.common.rx.BaseObserver;

public class LoginPresenter extends BaseContract.Presenter {

    @Override
    public void setRequest(BaseReqBean req) {
        mModel.getData(req).subscribe(new BaseObserver<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(b_2 d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseResp) {
                if (baseResp.isOk()) {
                    // The cast expects the reply to carry a UserInfoBean; any other data type
                    // throws ClassCastException here.
                    UserInfoBean infoBean = (UserInfoBean) baseResp.getData();
                    if (infoBean != null) {
                        // baseResp is passed along unchanged, so the view receives the original
                        // server reply once the asynchronous IM login has finished.
                        onLoginIm(infoBean, baseResp);
                    } else {
                        mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                    }
                } else {
                    mView.showErrorMsg(baseResp.getMessage());
                }
            }
        });
    }

    /**
     * 登录im
     */
    private void onLoginIm(final UserInfoBean bean, final BaseRespBean baseResp) {
        final LoginInfo info = new LoginInfo(bean.getUser_no(), bean.getIm_pwd());
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(new RequestCallbackWrapper() {

                    @Override
                    public void onResult(int code, Object result, Throwable exception) {
                        // Only code 200 counts as success. Any other code, whether or not
                        // exception is set, shows a fixed failure text, and setData is not called.
                        if (code == 200) {
                            // The saved account and token are the values sent in LoginInfo, that
                            // is, user_no and im_pwd from the server reply.
                            saveUserInfo(info.getAccount(), info.getToken());
                            ImSession.onLogin();
                            mView.setData(baseResp);
                        } else {
                            mView.showErrorMsg("登录失败,请重新登录");
                        }
                    }
                });

    }

    /**
     * Overwrites whatever IM account and token ImAccountStore held before.
     */
    private void saveUserInfo(String account, String token) {
        ImAccountStore.setAccount(account);
        ImAccountStore.setToken(token);
    }
}
