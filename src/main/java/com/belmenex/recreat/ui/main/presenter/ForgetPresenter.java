/*
 * Sends password-reset and SMS-code requests through the inherited mModel and routes each reply to
 * the inherited mView, so both fields must be set before either request method runs. Both methods
 * subscribe a ResultSubscriber to the model's stream. The Disposable handed to onStart goes to the
 * view's start dialog, and failures go to showErrorMsg. A reply reaches the view's data callback
 * only when isOk is true; otherwise its server message is shown.
 */
package com.belmenex.recreat.ui.main.presenter;

import io.reactivex.disposables.Disposable;

import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.main.contract.ForgetContract;

import com.http.ResultSubscriber;

public class ForgetPresenter extends ForgetContract.Presenter {

    @Override
    public void setForgetRequest(final BaseReqBean req) {
        // Nothing links this request to setSmsRequest, so an SMS request can be sent while a reset
        // reply is still pending, and each reply is handled by its own subscriber.
        mModel.getForgetData(req).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean bean) {
                // A reply that reaches onNext can still be a server-side rejection, so isOk keeps
                // rejected replies away from setForgetData.
                if (bean.isOk()) {
                    mView.setForgetData(bean);
                } else {
                    mView.showErrorMsg(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void setSmsRequest(BaseReqBean req) {
        mModel.getSmsData(req).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                mView.showStartDialog(d);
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
}
