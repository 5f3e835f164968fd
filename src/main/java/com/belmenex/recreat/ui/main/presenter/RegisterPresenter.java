/*
 * Handles registration in two parts: requesting an SMS verification code, and submitting the
 * registration. An accepted registration reply is followed by a NetEase IM login with the user_no
 * and im_pwd the server returned. setRegisterData reaches the view only after that login reports
 * code 200, and by then the credentials are saved in ImAccountStore. Errors follow one pattern:
 * failures and rejected replies go to showErrorMsg, and an accepted reply without data goes to
 * showIsEmptyMsg.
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
import com.belmenex.recreat.chat.store.ImAccountStore;
import com.belmenex.recreat.ui.main.contract.RegisterContract;

import zzr.com.common.rx.BaseObserver;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void setSmsRequest(final BaseReqBean req) {
        mModel.getSmsData(req).subscribe(new BaseObserver<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            // Left empty, so the SMS request makes no showStartDialog call and its handle is not
            // kept anywhere in this class.
            @Override
            protected void onStart(b_2 d) {

            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean bean) {
                if (bean.isOk()) {
                    mView.setSmsData(bean);
                } else {
                    mView.showErrorMsg(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void setRegisterRequest(final BaseReqBean req) {
        mModel.getRegisterData(req).subscribe(new BaseObserver<BaseRespBean>() {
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
            public void onNext(BaseRespBean bean) {
                if (bean.isOk()) {
                    // The cast expects a UserInfoBean in the reply; a different data type throws
                    // ClassCastException.
                    UserInfoBean data = (UserInfoBean) bean.getData();
                    if (data != null) {
                        // The argument order here is reply first, then user data, which is the
                        // reverse of LoginPresenter's onLoginIm.
                        onLoginIm(bean, data);
                    } else {
                        mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                    }
                } else {
                    mView.showErrorMsg(bean.getMessage());
                }
            }
        });
    }

    /**
     * Builds LoginInfo from the returned user number and IM password and starts the login
     * asynchronously. The callback holds the registration reply until the login result arrives.
     */
    private void onLoginIm(final BaseRespBean bean, final UserInfoBean userInfoBean) {
        final LoginInfo info = new LoginInfo(userInfoBean.getUser_no(), userInfoBean.getIm_pwd());
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(new RequestCallbackWrapper() {

                    @Override
                    public void onResult(int code, Object result, Throwable exception) {
                        // For any code other than 200, a fixed failure text is shown. The server
                        // has already accepted the registration at this point, but setRegisterData
                        // is not called.
                        if (code == 200) {
                            saveUserInfo(info.getAccount(), info.getToken());
                            mView.setRegisterData(bean);
                        } else {
                            mView.showErrorMsg("登录失败");
                        }
                    }
                });

    }

    private void saveUserInfo(String account, String token) {
        ImAccountStore.setAccount(account);
        ImAccountStore.setToken(token);
    }
}
