/*
 * Drives two separate profile requests: setUpdateRequest sends edited user info and
 * setPhotoRequest uploads a photo, each through its own model call. Both open the loading dialog
 * on start and report transport failures and non-ok responses through showErrorMsg. On success the
 * payload is cast to the expected bean, UserInfoBean or AlbumBean, and the whole response is
 * handed to the matching view callback. Only the photo request registers its disposable with
 * mRxManage.
 */
package com.belmenex.recreat.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.UpdateInfoContract;

import zzr.com.common.rx.BaseObserver;

/**
 *类描述：更新个人信息
 */
public class UpdatePresenter extends UpdateInfoContract.Presenter {

    @Override
    public void setUpdateRequest(BaseReqBean bean) {
        mModel.getUpdateData(bean).subscribe(new BaseObserver<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onFail(String message) {
                mView.showErrorMsg(message);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {
                    UserInfoBean bean = (UserInfoBean) baseRespBean.getData();
                    // An ok response with null data reaches no view method in this branch, so the
                    // view gets neither data nor an error.
                    if (bean != null) {
                        mView.setUpdateData(baseRespBean);
                    }
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setPhotoRequest(BaseReqBean bean) {
        mModel.getPhotoData(bean).subscribe(new BaseObserver<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                // Tracking the upload in mRxManage lets it be disposed with the presenter's other
                // subscriptions.
                mRxManage.add(d);
                mView.showStartDialog(d);
            }

            @Override
            protected void onFail(String message) {
                mView.showErrorMsg(message);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {
                    // Unlike the update branch, a null photo payload is reported to the view as
                    // empty using the server_error_isempty string.
                    AlbumBean bean = (AlbumBean) baseRespBean.getData();
                    if (bean != null) {
                        mView.setPhotoData(baseRespBean);
                    } else {
                        mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                    }
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

}
