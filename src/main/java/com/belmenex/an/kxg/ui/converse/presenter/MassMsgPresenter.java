/*
 * Drives the mass-message screen by subscribing to the model's Observables and sending each
 * outcome to the view through the inherited mModel, mView and mRxManage. When a request starts,
 * its Disposable is added to mRxManage and handed to the view's start dialog. Network failures and
 * replies whose isOk is false both end in showErrorMsg. The list request also turns away an OK
 * reply that has no Services or an empty user list, so the view only gets list data with at least
 * one user.
 */
package com.belmenex.an.kxg.ui.converse.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.converse.contract.MassMsgContract;

public class MassMsgPresenter extends MassMsgContract.Presenter {


    @Override
    public void setMassSendRequest(BaseReqBean req) {
        mModel.getMassSendData(req).subscribe(new ResultSubscriber<BaseRespBean>() {

            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable disposable) {
                // Adding the Disposable to mRxManage ties this request to the presenter's managed
                // subscriptions; the view receives the same Disposable along with its start
                // dialog.
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String msg) {
                mView.showErrorMsg(msg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                // A reply that arrives but is not OK shows the server's message instead of passing
                // data on.
                if (baseRespBean.isOk()){
                    mView.setMassSendData(baseRespBean);
                }else{
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setMassListRequest(BaseReqBean req) {

        mModel.getMassListData(req).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable disposable) {
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String msg) {
                    mView.showErrorMsg(msg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()){
                    // The cast relies on getMassListData having parsed the payload as Services
                    // through its TypeToken.
                    Services services =(Services) baseRespBean.getData();
                    if (services!=null){
                        // A missing list and a zero-size list both count as no data; for example,
                        // an OK reply with users = [] shows the no-data message, not an empty
                        // list.
                        if (services.getUsers()!=null&&services.getUsers().size()>0){
                            mView.setMassListData(baseRespBean);
                        }else{
                            mView.showErrorMsg("没有数据");
                        }
                    }else{
                        mView.showErrorMsg("没有数据");
                    }
                }else{
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });

    }
}
