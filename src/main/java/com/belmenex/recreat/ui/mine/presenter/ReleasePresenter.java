/*
 * Requests service-release data from the model and passes it to the view. An ok response goes to
 * setData and a non-ok response shows its message. Transport failures reach showErrorMsg through
 * onFail.
 */
package com.belmenex.recreat.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.belmenex.recreat.bean.HostSubject;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.ReleaseSubContract;

import zzr.com.common.rx.BaseObserver;

/**
 *类描述：服务发布
 */
public class ReleasePresenter extends ReleaseSubContract.Presenter {

    @Override
    public void setRequest(BaseReqBean bean) {
        mModel.getData(bean).subscribe(new BaseObserver<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                // Registering the disposable with mRxManage lets it be disposed together with the
                // presenter's other subscriptions, and the same handle is given to the view when
                // the loading dialog opens.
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
                    HostSubject.ServicesBean bean = new HostSubject.ServicesBean();
                    if (bean != null) {
                        mView.setData(baseRespBean);
                    }
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

}
