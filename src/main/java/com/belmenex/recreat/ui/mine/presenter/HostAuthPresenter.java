/*
 * Handles a host verification screen with four requests: loading the current HostAuth record,
 * submitting the form, and two photo requests whose replies are read as AlbumBean. All four follow
 * one pattern. Each subscribes a c_2 callback to an mModel call, shows the start dialog with the
 * handle it receives, and sends onFail text and not-ok server messages to showErrorMsg. On
 * success, each passes the whole response to its matching mView setter. Only setRequest hands its
 * handle to mRxManage.a, and only setRequest shows an empty-data message. Nothing in this class
 * orders photo A, photo B and the submit relative to each other.
 */
package com.belmenex.recreat.ui.mine.presenter;

import a.a.b.b_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.HostAuth;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.HostAuthContract;

import zzr.com.common.c.c_2;

public class HostAuthPresenter extends HostAuthContract.Presenter {

    @Override
    public void setRequest(BaseReqBean reqBean) {
        mModel.getData(reqBean).subscribe(new c_2<BaseRespBean>() {
            @Override
            protected void onStart(b_2 d) {
                mRxManage.a(d);
                mView.showStartDialog(d);
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {
                    HostAuth hostAuth = (HostAuth) baseRespBean.getData();
                    // A null HostAuth in an ok response shows the localized empty-data string
                    // rather than calling setData.
                    if (hostAuth != null) {
                        mView.setData(baseRespBean);
                    } else {
                        mView.showIsEmptyMsg(App.a().getString(R.string.server_error_isempty));
                    }
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setSubmitRequest(BaseReqBean reqBean) {
        mModel.getSubmitData(reqBean).subscribe(new c_2<BaseRespBean>() {
            @Override
            protected void onStart(b_2 d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                // Success of a submit is judged by isOk() alone; the response data is not read.
                if (baseRespBean.isOk()) {
                    mView.setSubmitData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });

    }

    @Override
    public void setPhotoARequest(BaseReqBean reqBean) {
        mModel.getPhotoAData(reqBean).subscribe(new c_2<BaseRespBean>() {
            @Override
            protected void onStart(b_2 d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {
                    // The reply data for photo A is cast to AlbumBean, the same type the album add
                    // request uses. A null bean in an ok response calls no view method, so the
                    // view gets neither setPhotoAData nor a message.
                    AlbumBean albumBean = (AlbumBean) baseRespBean.getData();
                    if (albumBean != null) {
                        mView.setPhotoAData(baseRespBean);
                    }
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setPhotoBRequest(BaseReqBean reqBean) {
        mModel.getPhotoBData(reqBean).subscribe(new c_2<BaseRespBean>() {
            @Override
            protected void onStart(b_2 d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onCompleted() {}

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {
                    // Photo B follows the same rule as photo A, but success goes to setPhotoBData,
                    // so the two photo replies reach separate view setters.
                    AlbumBean albumBean = (AlbumBean) baseRespBean.getData();
                    if (albumBean != null) {
                        mView.setPhotoBData(baseRespBean);
                    }
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
