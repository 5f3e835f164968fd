/*
 * Runs the startup screen's three independent requests: system info, config and auto-login. Each
 * subscribes to the matching model call and registers the Disposable with mRxManage before showing
 * the loading dialog with it. An ok response goes to the view's matching setter; a network failure
 * or a server refusal goes to showErrorMsg. Nothing here orders the calls, so sequencing them is
 * up to the caller.
 */
package com.belmenex.an.kxg.ui.main.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.SystemBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.contract.StartContract;

public class StartPresenter extends StartContract.Presenter {


    @Override
    public void setSystemRequest(BaseReqBean systemReq) {
        mModel.getSystemData(systemReq).subscribe(new ResultSubscriber<BaseRespBean<SystemBean>>() {
            @Override
            protected void onStart(Disposable d) {
                // Registering first means the request is tracked even if showing the dialog fails.
                mRxManage.add(d);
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

                // A not-ok response shows the server's message and never reaches setSystemData.
                if (baseRespBean.isOk()) {
                    mView.setSystemData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setConfigRequest(BaseReqBean systemReq) {
        // The subscriber is raw-typed, so setConfigData receives the response without a
        // compile-time ConfigBean type, although getConfigData parses the data as ConfigBean.
        mModel.getConfigData(systemReq).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onStart(Disposable d) {
                mRxManage.add(d);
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
                    mView.setConfigData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }


    @Override
    public void setAutoLoginRequest(BaseReqBean baseReqBean) {
        mModel.getAutoLoginData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean<UserInfoBean>>() {
            @Override
            protected void onStart(Disposable d) {
                mRxManage.add(d);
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
            public void onNext(BaseRespBean<UserInfoBean> baseRespBean) {
                if (baseRespBean.isOk()) {
                    // The response is passed on even if its user data is null; handling that case
                    // is left to the view.
                    mView.setAutoLoginData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }


}
