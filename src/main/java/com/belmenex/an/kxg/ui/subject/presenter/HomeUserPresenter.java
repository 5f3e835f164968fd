/*
 * Loads users for a home screen through the same HomeContract as HomeServicePresenter, differing
 * only in which list of the Services response decides emptiness. The request's Disposable is kept
 * in mRxManage and given to the view's start dialog.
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

public class HomeUserPresenter extends HomeContract.Presenter{

    @Override
    public void setRequest(BaseReqBean baseReqBean) {
        mModel.getData(baseReqBean).subscribe(new ResultSubscriber<BaseRespBean<Services>>() {
            @Override
            protected void onCompleted() {}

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
                    Services services2 = (Services) baseRespBean.getData();
                    // Null data, a null users list or an empty users list all show the empty-list
                    // string resource; a single user is enough to send the full response to
                    // setData.
                    if (services2!=null && services2.getUsers()!=null && services2.getUsers().size()>0){
                        mView.setData(baseRespBean);
                    }else {
                        mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                    }
                }
            }
        });
    }
}
