/*
 * Supplies the add-service screen with two lookups, the service data and a list of subjects, each
 * fetched through mModel and delivered to mView. Both subscriptions are registered with the
 * inherited mRxManage and passed to the view's start dialog. The service lookup needs only a
 * non-null ServiceBean and otherwise stays silent. The subjects lookup needs a non-empty subject
 * list and otherwise shows a fixed literal through showErrorMsg. In both, failures and refusals
 * show an error message.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.SubjectsBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.ReleaseSubContract;

/**
 * ReleasePresenter 添加服务首页
 */
public class ReleasePresenter extends ReleaseSubContract.Presenter {

    /***
     * 获取服务数据
     */
    @Override
    public void setRequest(BaseReqBean body) {
        // Fetches the service data; the request body goes to the model unchanged.
        mModel
                .getData(body)
                .subscribe(new ResultSubscriber<BaseRespBean<ServiceBean>>() {
                    @Override
                    protected void onStart(Disposable d) {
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
                            ServiceBean bean = (ServiceBean) respBean.getData();
                            // A null ServiceBean on an OK reply produces no view call and no
                            // message.
                            if (bean != null) {
                                mView.setData(respBean);
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }

    /***
     * 获取服务信息
     */
    @Override
    public void setServiceRequest(BaseReqBean body) {
        // Fetches the subject list, expecting a SubjectsBean payload.
        mModel
                .getServiceData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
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
                            SubjectsBean bean = (SubjectsBean) respBean.getData();
                            if (bean != null) {
                                // The subject list must exist and hold at least one entry; for
                                // example, size 0 falls through to the error branch below.
                                if (bean.getSubjects() != null && bean.getSubjects().size()>0) {
                                    mView.setServiceData(respBean);
                                } else {
                                    // Empty cases here go through showErrorMsg with a hard-coded
                                    // string, not through showIsEmptyMsg with the string resource
                                    // the other presenters use.
                                    mView.showErrorMsg("数据为空");
                                }
                            } else {
                                // A null bean gets the same message as an empty list, so the view
                                // cannot tell the two cases apart.
                                mView.showErrorMsg("数据为空");
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });

    }
}
