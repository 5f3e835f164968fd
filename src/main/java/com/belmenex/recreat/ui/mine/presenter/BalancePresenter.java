/*
 * Loads a balance record through mModel.getData and shows it in mView only when it carries at
 * least one order. The c_2 callback splits results three ways. Text from onFail and a not-ok
 * response go to showErrorMsg. An ok response with no orders goes to showIsEmptyMsg. Anything else
 * goes to setData with the full response.
 */
package com.belmenex.recreat.ui.mine.presenter;

import a.a.b.b_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.bean.Balance;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.BalanceContract;

import zzr.com.common.c.c_2;

public class BalancePresenter extends BalanceContract.Presenter {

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
                    Balance balance = (Balance) baseRespBean.getData();
                    // The checks run left to right, so a null Balance or a null order list stops
                    // the test before size() is called. An order list of size 0 also falls through
                    // to the empty message.
                    if (balance != null && balance.getOrders() != null && balance.getOrders().size() > 0) {
                        mView.setData(baseRespBean);
                    } else {
                        mView.showIsEmptyMsg(App.a().getString(R.string.server_error_isempty));
                    }
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
