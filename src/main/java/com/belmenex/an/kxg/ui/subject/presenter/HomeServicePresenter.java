/*
 * Loads the list of services for a home screen and passes a non-empty result to the inherited
 * view; the request's Disposable is kept in mRxManage on start and shown by the view's start
 * dialog, and transport failures go to showErrorMsg.
 */
package com.belmenex.an.kxg.ui.subject.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.HomeContract;

public class HomeServicePresenter extends HomeContract.Presenter{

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
                    Services services1 = (Services) baseRespBean.getData();
                    // Only the services list is checked here, while HomeUserPresenter checks the
                    // users list of the same Services type; with two services the whole response
                    // goes to setData, with none the empty-list string resource is shown.
                    if (services1!=null && services1.getServices()!=null && services1.getServices().size()>0){
                        mView.setData(baseRespBean);
                    }else {
                        mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                    }
                }
            }
        });
    }
}
