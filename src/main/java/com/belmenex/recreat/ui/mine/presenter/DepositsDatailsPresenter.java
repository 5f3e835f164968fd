/*
 * Fetches a Deposits record through the generic BaseContract model and passes the whole response
 * to mView.setData when its withdrawals list is non-empty. Text from onFail and the message of a
 * not-ok response are shown through showErrorMsg.
 */
package com.belmenex.recreat.ui.mine.presenter;

import a.a.b.b_2;

import com.belmenex.recreat.bean.Deposits;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;

import zzr.com.common.c.c_2;

public class DepositsDatailsPresenter extends BaseContract.Presenter {

    @Override
    public void setRequest(BaseReqBean reqBean) {
        mModel.getData(reqBean).subscribe(new c_2<BaseRespBean>() {
            @Override
            protected void onStart(b_2 d) {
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
                    Deposits deposits = (Deposits) baseRespBean.getData();
                    // There is no else branch here. An ok response whose Deposits, withdrawals
                    // list or list contents are missing calls nothing on the view, so the view
                    // gets neither setData nor an empty-data message for it.
                    if (deposits != null && deposits.getWithdrawals() != null && deposits.getWithdrawals().size() > 0) {
                        mView.setData(baseRespBean);
                    }
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
