/*
 * Loads review data through the model and passes it to the view. onStart registers the disposable
 * with mRxManage and shows the loading state, and onFail forwards the failure text. onNext splits
 * an ok response into data or the empty message.
 */
package com.belmenex.recreat.ui.subject.presenter;

import a.a.b.b_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.bean.ReviewBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.subject.contract.CommentContract;

import zzr.com.common.rx.RxObserver;

public class CommentPresenter extends CommentContract.Presenter {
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
                        if (baseRespBean.isOk()){
                            // The cast assumes the model yields a ReviewBean for this request; any
                            // other payload type throws ClassCastException here.
                            ReviewBean respBean = (ReviewBean) baseRespBean.getData();
                            // A null bean, a null review list and a list of size 0 all count as
                            // empty and show the server_error_isempty string instead of data.
                            if (respBean!=null&&respBean.getReviews()!=null&&respBean.getReviews().size()>0){
                                mView.setData(baseRespBean);
                            }else {
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
                        }
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }
}
