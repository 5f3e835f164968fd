/*
 * Runs the contact-list and delete requests: each method subscribes to the model's observable and
 * routes the outcome to the view. On subscribe, the view shows a dialog tied to the disposable. A
 * failed request passes its message to showErrorMsg, a reply that is not OK passes the server
 * message, and an OK reply goes to setListData or setDelData. mView and mModel are used without
 * null checks, so both must be set before either request runs.
 */
package com.belmenex.recreat.ui.contacts.presenter;

import io.reactivex.disposables.Disposable;

import com.belmenex.recreat.bean.Contacts;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.contacts.contract.ContactsContract;

import zzr.com.common.http.BaseObserver;

public class ContactsPersenter extends ContactsContract.Presenter {

    @Override
    public void setListRequest(BaseReqBean reqBean) {

        mModel.getListData(reqBean)
                .subscribe(new BaseObserver<BaseRespBean>() {
                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // 集中管理请求
                        mRxManage.add(d);

                        // 显示弹框.
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String e) {
                        // 显示错误信息..
                        mView.showErrorMsg(e);
                    }

                    @Override
                    public void onNext(BaseRespBean bean) {
                        if (bean.isOk()) {

                            // The cast assumes an OK list reply carries Contacts data. If that
                            // data is null, neither setListData nor showErrorMsg is called, so the
                            // view gets no callback at all.
                            Contacts u = (Contacts) bean.getData();

                            if (u != null) {

                                mView.setListData(bean);
                            }
                        } else {
                            // api error..
                            mView.showErrorMsg(bean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void setDelRequest(BaseReqBean reqBean) {

        mModel.getDelData(reqBean)
                .subscribe(new BaseObserver<BaseRespBean>() {
                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // 显示弹框.
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String e) {
                        // 显示错误信息..
                        mView.showErrorMsg(e);
                    }

                    @Override
                    public void onNext(BaseRespBean bean) {
                        if (bean.isOk()) {
                            mView.setDelData(bean);
                        } else {
                            // api error..
                            mView.showErrorMsg(bean.getMessage());
                        }
                    }
                });
    }
}
