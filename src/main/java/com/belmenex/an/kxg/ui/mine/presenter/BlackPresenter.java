/*
 * Handles the blacklist screen. setLoadRequest fetches the blocked users and setCancelRequest
 * removes one, each by subscribing to a model Observable with a ResultSubscriber. Both show the
 * start dialog in onStart and send failures and non-ok replies to showErrorMsg. An ok load that
 * has a users list goes to setLoadData, and an ok cancel goes straight to setCancelData.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.Users;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.BlackContract;

/**
 * @描述 ${黑名单功能的Presenter}
 */

public class BlackPresenter extends BlackContract.Presenter {

    @Override
    public void setLoadRequest(BaseReqBean baseReqBean) {
        mModel.getLoadData(baseReqBean)
                .subscribe(new ResultSubscriber<BaseRespBean<Users>>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                        // The load Disposable is kept in mRxManage as well as being handed to the
                        // dialog.
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean<Users> systemMsgBaseRespBean) {
                        if (systemMsgBaseRespBean.isOk()) {
                            Users data = systemMsgBaseRespBean.getData();
                            // There is no size check here. An empty but non-null users list still
                            // reaches setLoadData; only a null payload or a null list shows the
                            // no-blacklist text.
                            if (data != null && data.getUsers() != null) {
                                mView.setLoadData(systemMsgBaseRespBean);
                            } else {
                                mView.showErrorMsg("没有黑名单用户");
                            }
                        } else {
                            mView.showErrorMsg(systemMsgBaseRespBean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void setCancelRequest(BaseReqBean baseReqBean) {
        // Its disposable is not added to mRxManage.
        mModel.getCancelData(baseReqBean)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        // Only isOk is checked, and the cancel reply is passed on untouched.
                        if (baseRespBean.isOk()) {
                            mView.setCancelData(baseRespBean);
                        } else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }
                });
    }
}
