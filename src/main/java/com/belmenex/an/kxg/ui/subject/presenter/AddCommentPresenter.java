/*
 * Runs two network requests for the add-comment screen, a load and a submit, and turns each
 * response into a call on the view. Each method subscribes to an observable from the inherited
 * model with a ResultSubscriber, keeps the subscription's Disposable in the inherited mRxManage
 * when it starts and hands the same Disposable to the view's start dialog. Transport failures and
 * responses that are not ok both end in showErrorMsg, so the view gets a success call only for an
 * ok body.
 */
package com.belmenex.an.kxg.ui.subject.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.Reviews;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.AddCommentContract;

public class AddCommentPresenter extends AddCommentContract.Presenter{

    @Override
    public void setLoadRequest(BaseReqBean baseReqBean) {
        mModel.getLoadData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean<Reviews>>() {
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
                if (baseRespBean.isOk()){
                    Reviews reviews = (Reviews) baseRespBean.getData();
                    // The data is cast to Reviews, and a list with no entries counts as empty:
                    // with zero rvw_enums the view gets showIsEmptyMsg with a fixed literal
                    // message, with three entries it gets setLoadData with the whole response.
                    if (reviews!=null && reviews.getRvw_enums()!=null && reviews.getRvw_enums().size()>0){
                        mView.setLoadData(baseRespBean);
                    }else {
                        mView.showIsEmptyMsg("空");
                    }
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setSubmitRequest(BaseReqBean baseReqBean) {
        // Unlike the load, an ok submit response is passed on to setSubmitData with no check on
        // its data.
        mModel.getSubmitData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean>() {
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
                    mView.setSubmitData(baseRespBean);
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
