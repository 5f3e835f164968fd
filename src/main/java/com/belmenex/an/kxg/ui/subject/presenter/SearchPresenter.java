/*
 * Runs a search request through the inherited model and shows matching services on the inherited
 * view, keeping the request's Disposable in mRxManage and giving it to the start dialog. Failures
 * and responses that are not ok show their message through showErrorMsg.
 */
package com.belmenex.an.kxg.ui.subject.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.SearchContract;

public class SearchPresenter extends SearchContract.Presenter{

    @Override
    public void setRequest(BaseReqBean baseReqBean) {
        mModel.getData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean<Services>>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable disposable) {
                mRxManage.add(disposable);
                mView.showStartDialog(disposable);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()){
                    Services services = (Services) baseRespBean.getData();
                    // The raw response data is cast to Services and at least one service is
                    // required; a search that matches nothing, or returns null data or a null
                    // list, shows the empty-list string resource instead of calling setData.
                    if (services!=null && services.getServices()!=null && services.getServices().size()>0){
                        mView.setData(baseRespBean);
                    }else {
                        mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                    }
                }else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
