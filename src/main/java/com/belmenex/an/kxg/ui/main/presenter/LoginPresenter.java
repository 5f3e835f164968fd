/*
 * Drives the verification-code login screen in two stages. setSmsRequest asks for a code and hands
 * an ok response to the view. setLoginRequest sends the login; when it returns user data,
 * onLoginIm signs into the NetEase IM SDK with the returned user_no and im_pwd. Only after that IM
 * login succeeds are the account and token saved to AccountManager, ChatStatusManager notified,
 * and the login response passed to the view. Failures go to showErrorMsg, except an ok response
 * without data, which gets showIsEmptyMsg.
 */
package com.belmenex.an.kxg.ui.main.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.SmsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.chat.manager.AccountManager;
import com.belmenex.an.kxg.chat.manager.ChatStatusManager;
import com.belmenex.an.kxg.ui.main.contract.LoginContract;

import zzr.com.common.util.ToastUtil;

public class LoginPresenter extends LoginContract.Presenter {


    @Override
    public void setSmsRequest(BaseReqBean baseReqBean) {
        mModel.getSmsData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean<SmsBean>>() {
            @Override
            protected void onStart(Disposable d) {
                // The loading dialog receives the Disposable. mRxManage also keeps it, so the
                // request can be disposed together with the presenter's other subscriptions.
                mView.showStartDialog(d);
                mRxManage.add(d);

            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                // The view's setSmsData runs only for an ok response; a server-side refusal shows
                // the server's message instead.
                if (baseRespBean.isOk()) {

                    mView.setSmsData(baseRespBean);

                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setLoginRequest(BaseReqBean baseReqBean) {
        mModel.getLoginData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onStart(Disposable d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {

                    // The cast is unchecked because the subscriber uses the raw BaseRespBean type,
                    // but getLoginData parses its data as UserInfoBean.
                    final UserInfoBean userInfo = (UserInfoBean) baseRespBean.getData();

                    if (userInfo != null) {
                        //进行网易云登录
                        onLoginIm(userInfo, baseRespBean);

                    } else
                        mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));


                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }

            }
        });
    }


    /**
     * Runs asynchronously: setLoginRequest returns before the IM result arrives, and the view
     * hears about the login only from this callback.
     */
    private void onLoginIm(UserInfoBean userInfo, BaseRespBean baseRespBean) {

        final LoginInfo info = new LoginInfo(userInfo.getUser_no(), userInfo.getIm_pwd());

        NIMClient.getService(AuthService.class).login(info)
                .setCallback(new RequestCallbackWrapper() {

                    @Override
                    public void onResult(int code, Object result, Throwable exception) {

                        // Any result code other than RES_SUCCESS, including an exception passed
                        // in, shows the same fixed retry message. The SDK's code and exception are
                        // not shown to the user.
                        if (code == ResponseCode.RES_SUCCESS) {

                            // The saved account and token are the server's user_no and im_pwd
                            // taken back from the LoginInfo.
                            saveUserInfo(info.getAccount(), info.getToken());

                            ToastUtil.show("网易云登录成功");

                            ChatStatusManager.onImLogin();
                            // Called last, so the view moves on only after the IM session and
                            // AccountManager are set up.
                            mView.setLoginData(baseRespBean);

                        } else {
                            mView.showErrorMsg("登录失败,请重新登录");
                        }
                    }
                });
    }


    private void saveUserInfo(String account, String token) {
        AccountManager.setAccount(account);
        AccountManager.setToken(token);
    }


}
