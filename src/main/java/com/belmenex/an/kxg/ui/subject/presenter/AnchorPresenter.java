/*
 * Sends three independent requests for one anchor, an info fetch, a follow action and a black
 * action, each through the inherited model, and reports each result to the inherited view through
 * its own setter. All three have the same shape: on start the Disposable goes both into mRxManage
 * and to the view's start dialog, a failure string goes to showErrorMsg, and the next response is
 * checked only with isOk. None of the methods look inside the data, so an ok response with empty
 * or null data still reaches its setter.
 */
package com.belmenex.an.kxg.ui.subject.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.AnchorContract;

public class AnchorPresenter extends AnchorContract.Presenter {

    @Override
    public void setInfoRequest(BaseReqBean baseReqBean) {
        mModel.getInfoData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable disposable) {
                // The disposable is kept in mRxManage as well as given to the view, so both hold
                // the handle for this request.
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()){
                    mView.setInfoData(baseRespBean);
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setFollowRequest(BaseReqBean baseReqBean) {
        mModel.getFollowData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {}

            @Override
            protected void onStart(Disposable disposable) {
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                // An ok follow response is passed whole to setFollowData; a response that is not
                // ok carries its own message to showErrorMsg instead.
                if (baseRespBean.isOk()){
                    mView.setFollowData(baseRespBean);
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setBlackRequest(BaseReqBean baseReqBean) {
        mModel.getBlackData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable disposable) {
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()){
                    mView.setBlackData(baseRespBean);
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
