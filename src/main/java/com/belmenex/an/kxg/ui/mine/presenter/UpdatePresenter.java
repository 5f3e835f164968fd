/*
 * Saves edited user information and uploads a video, each as one mModel request whose reply goes
 * to mView. Both subscriptions pass their Disposable to the view's start dialog, but only the
 * profile update also registers it with the inherited mRxManage. The profile update forwards an OK
 * reply only when it carries a UserInfoBean; the video upload forwards any OK reply. Failures and
 * refusals show an error message in both.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.UpdateInfoContract;

/**
 * UpdatePresenter 修改用户信息
 */
public class UpdatePresenter extends UpdateInfoContract.Presenter {
    /***
     * 获取修改之后的用户信息
     */
    @Override
    public void setUpdateRequest(BaseReqBean body) {
        // Sends the changed fields and expects the updated user record back in the reply.
        mModel
                .getUpdateData(body)
                .subscribe(new ResultSubscriber<BaseRespBean<UserInfoBean>>() {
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
                            UserInfoBean bean = (UserInfoBean) respBean.getData();
                            // When an OK reply holds no UserInfoBean, nothing is shown or set.
                            if (bean != null) {
                                mView.setUpdateData(respBean);
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }

    /***
     * 上传视频
     */
    @Override
    public void setUploadVideoRequest(BaseReqBean body) {
        // Uploads the video described by the request body; the reply payload is not read.
        mModel
                .getUploadVideoData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // This Disposable is not added to mRxManage; only the view holds it.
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
                        // Any OK reply is passed whole to setUploadVideoData.
                        if (respBean.isOk()) {
                            mView.setUploadVideoData(respBean);
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }
}
