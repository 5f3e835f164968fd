/*
 * Sends album add and delete requests through the inherited mModel and passes each outcome to the
 * inherited mView. Each request subscribes an anonymous c_2 callback. Text given to onFail, and
 * the message of any response whose isOk() is false, both go to showErrorMsg. Only successful
 * responses reach setAddData or setDelData. The two methods keep no state of their own beyond the
 * inherited mModel, mView and mRxManage fields, so nothing here orders one call before the other.
 */
package com.belmenex.recreat.ui.mine.presenter;

import a.a.b.b_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.AlbumContract;

import zzr.com.common.c.c_2;

public class AlbumPresenter extends AlbumContract.Presenter {

    @Override
    public void setAddRequest(BaseReqBean reqBean) {
        mModel.getAddData(reqBean).subscribe(new c_2<BaseRespBean>() {
            @Override
            protected void onStart(b_2 d) {
                // The handle d goes first to mRxManage.a and then to the view's start dialog.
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
                    AlbumBean albumBean = (AlbumBean) baseRespBean.getData();
                    // An add counts as successful only when the server also returned an AlbumBean.
                    // An ok response with null data shows the localized empty-data string instead.
                    // The view receives the whole response, not the cast bean.
                    if (albumBean != null) {
                        mView.setAddData(baseRespBean);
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
    public void setDelRequest(BaseReqBean reqBean) {
        mModel.getDelData(reqBean).subscribe(new c_2<BaseRespBean>() {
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
                // Delete reads no payload, so any ok response goes straight to setDelData, even
                // when getData is null.
                if (baseRespBean.isOk()) {
                    mView.setDelData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
