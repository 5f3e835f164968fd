/*
 * Sends the given request through the model and routes the result to the view: a start shows the
 * loading dialog and registers the subscription with mRxManage, a failure or not-OK response shows
 * its message, an OK response without users shows an empty message, and otherwise the whole
 * response goes to setData.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.Users;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.VisitorContract;

public class VisitorPresenter extends VisitorContract.Presenter {

    @Override
    public void setRequest(BaseReqBean req) {
        mModel.getData(req).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onStart(Disposable d) {
                mView.showStartDialog(d);
                mRxManage.add(d);
            }

            @Override
            protected void onFail(String msg) {
                mView.showErrorMsg(msg);
            }

            @Override
            protected void onCompleted() {

            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {
                    Users users = (Users) baseRespBean.getData();
                    // Empty means the Users data, its list, or the list's size is null or zero.
                    if (users != null && users.getUsers() != null && users.getUsers().size()>0) {
                        mView.setData(baseRespBean);
                    }else {
                        mView.showIsEmptyMsg("数据为空");
                    }
                }else{
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
