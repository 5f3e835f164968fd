/*
 * Drives a deposit screen with two calls on mModel: one fetches HostBank details and the other
 * submits the deposit. Each call subscribes a c_2 callback that shows the start dialog with the
 * handle it receives. The callback routes onFail text and not-ok server messages to showErrorMsg
 * and forwards the full response to mView on success. No state is kept between the two calls, so
 * nothing here requires bank data to be fetched before a submit.
 */
package com.belmenex.recreat.ui.mine.presenter;

import a.a.b.b_2;

import com.belmenex.recreat.bean.HostBank;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.DepositsContract;

import zzr.com.common.c.c_2;

public class DepositsPresenter extends DepositsContract.Presenter {

    @Override
    public void setBankRequest(BaseReqBean reqBean) {
        mModel.getBankData(reqBean).subscribe(new c_2<BaseRespBean>() {
            @Override
            protected void onStart(b_2 d) {
                // Only the bank lookup hands d to mRxManage.a; setSubmitRequest passes it to the
                // view alone.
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
                    // A null HostBank in an ok response produces no view call at all, whereas the
                    // balance and gift presenters show an empty-data message in that case.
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
                // Success of a submit depends only on isOk(); the payload is neither read nor
                // cast.
                if (baseRespBean.isOk()) {
                    mView.setSubmitData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
