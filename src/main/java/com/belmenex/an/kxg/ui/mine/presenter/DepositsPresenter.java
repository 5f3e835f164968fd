/*
 * Backs the withdrawal page with two calls: setBankRequest loads the bank data and
 * setSubmitRequest sends the withdrawal. Both subscribe to a model Observable through a
 * ResultSubscriber and show the start dialog in onStart. Failures and non-ok replies go to
 * showErrorMsg. An ok reply goes to setBankData or setSubmitData.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.HostBank;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.DepositsContract;

/**
 * @描述 ${提现模块主页presenter}
 */

public class DepositsPresenter extends DepositsContract.Presenter {

    @Override
    public void setBankRequest(BaseReqBean baseReqBean) {
        mModel.getBankData(baseReqBean)
                .subscribe(new ResultSubscriber<BaseRespBean<HostBank>>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // The bank request's Disposable is registered with mRxManage before the
                        // dialog receives it.
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        if (baseRespBean.isOk()) {
                            // The bank reply is passed on by isOk alone, with no null or empty
                            // check, so a null HostBank still reaches setBankData.
                            mView.setBankData(baseRespBean);
                        } else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void setSubmitRequest(BaseReqBean baseReqBean) {
        mModel.getSubmitData(baseReqBean)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        if (baseRespBean.isOk()) {
                            // An ok submit reply goes to setSubmitData whatever its data holds.
                            mView.setSubmitData(baseRespBean);
                        } else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }
                });
    }
}
