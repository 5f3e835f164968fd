/*
 * Sends user feedback and user reports to the server and reports the outcome to the view. Both
 * methods follow the same pattern. mModel builds the request from the body, and a ResultSubscriber
 * shows the start dialog. An OK reply goes whole to a view setter, while a refused reply or a
 * failure shows an error message. Neither method reads the reply payload.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.IdeaContract;

/**
 * IdeaPresenter 用户反馈
 */
public class IdeaPresenter extends IdeaContract.Presenter {

    /***
     * 用户反馈信息
     */
    @Override
    public void setIdeaRequest(BaseReqBean body) {
        // Submits feedback; its Disposable is also added to mRxManage, unlike the report
        // request's.
        mModel
                .getIdeaData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onFail(String message) {
                        mView.showErrorMsg(message);
                    }

                    @Override
                    public void onNext(BaseRespBean respBean) {
                        // Success depends only on isOk; the payload is not checked and is passed
                        // along untouched.
                        if (respBean.isOk()) {
                            mView.setIdeaData(respBean);
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }

    /***
     * 用户举报信息
     */
    @Override
    public void setReportRequest(BaseReqBean body) {
        // Submits a report, built the same way as feedback but using getReportData and
        // setReportData.
        mModel
                .getReportData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // The Disposable reaches the view only; mRxManage does not receive this
                        // subscription.
                        mView.showStartDialog(d);

                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onFail(String message) {
                        mView.showErrorMsg(message);
                    }

                    @Override
                    public void onNext(BaseRespBean respBean) {
                        if (respBean.isOk()) {
                            mView.setReportData(respBean);
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }
}
