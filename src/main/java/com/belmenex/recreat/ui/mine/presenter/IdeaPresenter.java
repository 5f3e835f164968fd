/*
 * Submits two kinds of user text, ideas and reports, through mModel and passes each result to
 * mView. Neither success path reads the response data. An ok response goes to setIdeaData or
 * setReportData, while text from onFail and not-ok server messages go to showErrorMsg. The two
 * methods share no state, so they may be called independently.
 */
package com.belmenex.recreat.ui.mine.presenter;

import a.a.b.b_2;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.IdeaContract;

import zzr.com.common.c.c_2;

public class IdeaPresenter extends IdeaContract.Presenter {

    @Override
    public void setIdeaRequest(BaseReqBean reqBean) {
        mModel.getIdeaData(reqBean).subscribe(new c_2<BaseRespBean>() {
            @Override
            protected void onStart(b_2 d) {
                // Only the idea request hands d to mRxManage.a; the report request below only
                // shows the start dialog with it.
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
                    // No empty-data check applies here: an ok response is enough, even when
                    // getData returns null.
                    mView.setIdeaData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setReportRequest(BaseReqBean reqBean) {
        mModel.getReportData(reqBean).subscribe(new c_2<BaseRespBean>() {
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
                    // Reports follow the same rule as ideas, with success routed to setReportData
                    // instead.
                    mView.setReportData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
