/*
 * Sends a new-comment request through the model and relays its outcome to the view. On
 * subscription the disposable is registered with mRxManage and the view shows its loading state. A
 * failure, or a response that is not ok, becomes an error message, and an ok response goes to
 * setData. mModel, mView and mRxManage come from the CommentContract base and must be set before
 * setRequest runs; the activity sets them through setVM.
 */
package com.belmenex.recreat.ui.subject.presenter;

import a.a.b.b_2;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.subject.contract.CommentContract;

import zzr.com.common.rx.RxObserver;

public class AddCommentPresenter extends CommentContract.Presenter {
    @Override
    public void setRequest(BaseReqBean reqBean) {
        mModel.getData(reqBean)
                .subscribe(new RxObserver<BaseRespBean>() {
                    @Override
                    protected void onStart(b_2 d) {
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        // Any ok response counts as success whatever getData holds, since the
                        // payload is not inspected.
                        if (baseRespBean.isOk()){
                            mView.setData(baseRespBean);
                        }else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }
}
