/*
 * Lists a host's services and deletes entries through mModel, reporting each result to mView. The
 * list request shows data only when the HostSubject has at least one service. An ok response with
 * a missing or empty list shows the localized empty-data string. In both requests, text from
 * onFail and the message of a not-ok response go to showErrorMsg. No shared state ties a delete to
 * a later list request; any refresh after deleting is left to the caller.
 */
package com.belmenex.recreat.ui.mine.presenter;

import a.a.b.b_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.bean.HostSubject;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.HostSubContract;

import zzr.com.common.c.c_2;

public class HostSubPresenter extends HostSubContract.Presenter {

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
                    HostSubject hostSubject = (HostSubject) baseRespBean.getData();
                    // The null checks short-circuit in order: bean, then list, then size. For
                    // example, a bean whose services list has size 0 gets the empty message, not
                    // setData.
                    if (hostSubject != null && hostSubject.getServices() != null && hostSubject.getServices().size() > 0) {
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

    @Override
    public void setDeleteRequest(BaseReqBean reqBean) {
        mModel.getDeleteData(reqBean).subscribe(new c_2<BaseRespBean>() {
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
                    // Delete success depends only on isOk(), so the view receives the raw response
                    // without its data being examined.
                    mView.setDeleteData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
