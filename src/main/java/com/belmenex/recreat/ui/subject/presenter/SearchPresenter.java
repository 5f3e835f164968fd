/*
 * Runs a search request through the model and routes the result to the view. On start the
 * disposable is registered with mRxManage and loading is shown. Failures and not-ok responses
 * become error messages carrying their own text. An ok response is split into data or an empty
 * message by its service list.
 */
package com.belmenex.recreat.ui.subject.presenter;

import a.a.b.b_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.bean.SubjectBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.subject.contract.SearchContract;

import zzr.com.common.rx.RxObserver;

public class SearchPresenter extends SearchContract.Presenter {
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
                            // The payload is cast to SubjectBean, so the model must return that
                            // type for search requests.
                            SubjectBean respBean = (SubjectBean) baseRespBean.getData();
                            // A null or size-0 services list is treated like a missing bean, so a
                            // successful search with no matches shows the empty message.
                            if (respBean!=null&&respBean.getServices()!=null&&respBean.getServices().size()>0){
                                mView.setData(baseRespBean);
                            }else {
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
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
