/*
 * Lists a host's order-taking services and deletes them, sending each request through mModel and
 * routing its reply to mView. setRequest accepts an OK reply only when its Services payload holds
 * at least one service. A null payload, a null list or an empty list all become the shared
 * empty-data message. setDeleteRequest forwards any OK reply to setDeleteData. In both methods,
 * onFail and server refusals show an error message; only the list fetch registers its Disposable
 * with mRxManage.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.HostSubContract;

/**
 * HostSubPresenter 接单服务 首页
 */
public class HostSubPresenter extends HostSubContract.Presenter {

    /***
     * 获取服务信息
     */
    @Override
    public void setRequest(BaseReqBean body) {
        // Fetches the service list; the request body is passed to the model unchanged.
        mModel
                .getData(body)
                .subscribe(new ResultSubscriber<BaseRespBean<Services>>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // Registering with mRxManage applies to this list fetch only, not to the
                        // delete request.
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onFail(String message) {
                        mView.showErrorMsg(message);
                    }

                    @Override
                    public void onNext(BaseRespBean respBean) {
                        if (respBean.isOk()) {
                            Services bean = (Services) respBean.getData();
                            // The tests run left to right, so getServices() is never called on a
                            // null bean; for example, a list of size 0 fails the last test and
                            // falls through to the empty message.
                            if (bean != null && bean.getServices() != null && bean.getServices().size()>0) {
                                mView.setData(respBean);
                            } else {
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }

    /***
     * 删除服务信息
     */
    @Override
    public void setDeleteRequest(BaseReqBean body) {
        // Deletes the service named by the request body; the reply data is not inspected.
        mModel
                .getDeleteData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // The delete subscription is passed to the view only, not added to
                        // mRxManage.
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onFail(String message) {
                        mView.showErrorMsg(message);
                    }

                    @Override
                    public void onNext(BaseRespBean respBean) {
                        if (respBean.isOk()) {

                            // The whole reply goes to setDeleteData; no new list fetch is started
                            // from here.
                            mView.setDeleteData(respBean);
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }
}
