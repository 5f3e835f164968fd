/*
 * Loads the subject list through the model and reports it to the view. On subscription the
 * disposable is registered with mRxManage and loading is shown, and failures are passed on as
 * error messages. An ok response with services goes to setData, while one without services shows
 * the empty message.
 */
package com.belmenex.recreat.ui.subject.presenter;

import a.a.b.b_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.bean.SubjectBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.subject.contract.SubjectContract;

import zzr.com.common.rx.RxObserver;

public class SubjectPresenter extends SubjectContract.Presenter {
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
                        // A response that is not ok is reported to the view as an error.
                        if (baseRespBean.isOk()){
                            // The cast to SubjectBean requires the model to return that type for
                            // this request.
                            SubjectBean respBean = (SubjectBean) baseRespBean.getData();
                            if (respBean!=null&&respBean.getServices()!=null&&respBean.getServices().size()>0){
                                mView.setData(baseRespBean);
                            }else {
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
                        }else {
                            // The error text is the same server_error_isempty resource used for
                            // the empty case, so the response's own message is not shown.
                            mView.showErrorMsg(App.getInstance().getString(R.string.server_error_isempty));
                        }
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }
}
