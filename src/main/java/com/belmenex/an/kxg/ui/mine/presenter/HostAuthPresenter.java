/*
 * Drives the host-authentication screen by sending four requests through mModel and routing each
 * reply to mView. Each method subscribes a ResultSubscriber to the model's observable. Its onStart
 * passes the Disposable to the view's start dialog, and both onFail and a non-OK reply end in
 * showErrorMsg. An OK reply reaches a view setter only after any payload check passes. Only
 * setRequest also registers its Disposable with mRxManage, the shared holder inherited from the
 * contract presenter; the submit request and the two photo requests give theirs to the view alone.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.HostAuth;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.HostAuthContract;

/**
 * HostAuthPresenter 认证主播
 */
public class HostAuthPresenter extends HostAuthContract.Presenter {

    /***
     * 获取认证信息
     */
    @Override
    public void setRequest(BaseReqBean body) {
        // Fetches the current authentication record, passing the request body to the model
        // unchanged.
        mModel
                .getData(body)
                .subscribe(new ResultSubscriber<BaseRespBean<HostAuth>>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // Adding the Disposable to mRxManage puts this subscription in the
                        // presenter's shared set; the other three requests in this class skip this
                        // step.
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    // Nothing happens on completion; all view updates come from onNext or onFail.
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onFail(String message) {
                        // Transport or subscriber failures reach the view as a message string, the
                        // same path used below for replies the server refused.
                        mView.showErrorMsg(message);
                    }

                    @Override
                    public void onNext(BaseRespBean respBean) {
                        // isOk separates a reply the server accepted from one it refused; a
                        // refusal shows the reply's own message.
                        if (respBean.isOk()) {
                            // The cast is used only for the null test; the view receives the whole
                            // response, not this cast object.
                            HostAuth bean = (HostAuth) respBean.getData();
                            if (bean != null) {
                                mView.setData(respBean);
                            } else {
                                // An OK reply with no payload is reported with the shared
                                // empty-data string resource, so setData is never called with null
                                // data.
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }

    /***
     * 提交认证信息
     */
    @Override
    public void setSubmitRequest(BaseReqBean body) {
        // Submits the authentication form; the reply payload is not inspected here.
        mModel
                .getSubmitData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // Only the view receives this Disposable; it is not added to mRxManage.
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
                        // Any OK reply counts as success, whatever its data, and is forwarded
                        // whole to setSubmitData.
                        if (respBean.isOk()) {
                            mView.setSubmitData(respBean);
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }

    /***
     * 获取认证图片A信息
     */
    @Override
    public void setPhotoARequest(BaseReqBean body) {
        // Requests data for the first authentication photo, expecting an AlbumBean payload.
        mModel
                .getPhotoAData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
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
                            AlbumBean bean = (AlbumBean) respBean.getData();
                            // When the AlbumBean is null, the reply is dropped with no message,
                            // unlike setRequest, which shows the empty-data string.
                            if (bean != null) {
                                mView.setPhotoAData(respBean);
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }

    /***
     * 获取认证图片B信息
     */
    @Override
    public void setPhotoBRequest(BaseReqBean body) {
        // Mirrors setPhotoARequest for the second photo, differing only in the model call and the
        // view setter.
        mModel
                .getPhotoBData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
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
                            AlbumBean bean = (AlbumBean) respBean.getData();
                            // As with photo A, a null payload produces no view call at all.
                            if (bean != null) {
                                mView.setPhotoBData(respBean);
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }
}
