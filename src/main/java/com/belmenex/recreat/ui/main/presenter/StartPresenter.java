/*
 * Sends two requests together through the inherited model and passes the single ZipSkinBean result
 * to the view's setData only when isOk is true. A reply that is not ok produces no view call at
 * all, neither data nor message. Only failures reported through onFail reach showErrorMsg.
 */
package com.belmenex.recreat.ui.main.presenter;

import a.a.b.b_2;

import com.belmenex.recreat.bean.ZipSkinBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.contract.BaseZipContract;

import zzr.com.common.rx.BaseObserver;

public class StartPresenter extends BaseZipContract.Presenter {

    @Override
    public void setRequest(BaseReqBean req1, BaseReqBean req2) {
        mModel.getResqData(req1, req2).subscribe(new BaseObserver<ZipSkinBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(b_2 d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onFail(String errorMsg) {
                mView.showErrorMsg(errorMsg);
            }

            @Override
            public void onNext(ZipSkinBean bean) {
                if (bean.isOk()) {
             mView.setData(bean);
                }
            }
        });
    }
}
