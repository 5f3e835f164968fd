/*
 * Loads a host's bank details and submits changes to them through mModel, following the same
 * bank-and-submit flow as the deposit presenter but bound to HostBankContract. Each request
 * subscribes a c_2 callback. Text from onFail and the message of a not-ok response go to
 * showErrorMsg, and success passes the full response to setBankData or setSubmitData.
 */
package com.belmenex.recreat.ui.mine.presenter;

import a.a.b.b_2;

import com.belmenex.recreat.bean.HostBank;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.HostBankContract;

import zzr.com.common.c.c_2;

public class HostBankPresenter extends HostBankContract.Presenter {

    @Override
    public void setBankRequest(BaseReqBean reqBean) {
        mModel.getBankData(reqBean).subscribe(new c_2<BaseRespBean>() {
            @Override
            protected void onStart(b_2 d) {
                // The bank lookup passes d to mRxManage.a before the start dialog; the submit path
                // gives d to the view only.
                mRxManage.a(d);
                mView.showStartDialog(d);
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {
                    HostBank hostBank = (HostBank) baseRespBean.getData();
                    // An ok response carrying a null HostBank reaches no view method, so the
                    // screen gets neither data nor an empty-data message.
                    if (hostBank != null) {
                        mView.setBankData(baseRespBean);
                    }
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setSubmitRequest(BaseReqBean reqBean) {
        mModel.getSubmitData(reqBean).subscribe(new c_2<BaseRespBean>() {
            @Override
            protected void onStart(b_2 d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {
                    // The submit result is accepted on isOk() alone, without casting or checking
                    // the returned data.
                    mView.setSubmitData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
