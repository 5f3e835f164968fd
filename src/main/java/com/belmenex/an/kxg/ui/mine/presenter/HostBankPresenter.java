/*
 * Loads and submits a host's withdrawal details, forwarding each server reply from mModel to
 * mView. Both methods subscribe a ResultSubscriber whose onStart hands the Disposable to the
 * view's start dialog and whose onFail and non-OK branches show an error message. setBankRequest
 * also registers its Disposable with the inherited mRxManage and checks for a HostBank payload.
 * setSubmitRequest does neither and treats any OK reply as success.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.HostBank;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.HostBankContract;

/**
 * HostBankPresenter 提现信息 首页
 */
public class HostBankPresenter extends HostBankContract.Presenter {

    /***
     * 获取提现数据
     */
    @Override
    public void setBankRequest(BaseReqBean body) {
        // Fetches the saved withdrawal data; the request body goes to the model as is.
        mModel
                .getBankData(body)
                .subscribe(new ResultSubscriber<BaseRespBean<HostBank>>() {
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
                        if (respBean.isOk()) {
                            HostBank bean = (HostBank) respBean.getData();
                            // A null HostBank on an OK reply leads to no view call and no message.
                            if (bean != null) {
                                mView.setBankData(respBean);
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }

    /***
     * 提交新的提现信息
     */
    @Override
    public void setSubmitRequest(BaseReqBean body) {
        // Sends the new withdrawal details; only the reply's OK flag is read, not its data.
        mModel.getSubmitData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // This Disposable goes only to the view, not to mRxManage.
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
                        // The whole reply goes to setSubmitData; the bank data is not fetched
                        // again from here.
                        if (respBean.isOk()) {
                            mView.setSubmitData(respBean);
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }
}
