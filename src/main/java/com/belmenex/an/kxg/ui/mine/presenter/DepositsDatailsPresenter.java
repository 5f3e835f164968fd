/*
 * Loads the withdrawal records. setRequest subscribes to the model's Observable, gives the
 * Disposable to mRxManage and the start dialog, and sends failures and non-ok replies to
 * showErrorMsg. An ok reply with at least one withdrawal goes to setData; otherwise the empty
 * message is shown.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.Deposits;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.DepositsInfoContract;

/**
 * @描述 ${提现的的显示界面}
 */

public class DepositsDatailsPresenter extends DepositsInfoContract.Presenter {

    @Override
    public void setRequest(BaseReqBean baseReqBean) {
        mModel.getData(baseReqBean)
                .subscribe(new ResultSubscriber<BaseRespBean<Deposits>>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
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
                            // The raw BaseRespBean makes getData return Object, so it is cast to
                            // Deposits. Null data, a null withdrawals list or zero entries all
                            // count as empty.
                            Deposits data = (Deposits) baseRespBean.getData();
                            if (data != null && data.getWithdrawals() != null
                                    && data.getWithdrawals().size() > 0) {
                                mView.setData(baseRespBean);
                            } else {
                                mView.showIsEmptyMsg("没有数据");
                            }

                        } else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }
                });
    }
}
