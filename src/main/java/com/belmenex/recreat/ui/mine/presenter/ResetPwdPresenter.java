/*
 * Sends the password-reset request and forwards the outcome to the view: ok responses go to
 * setData unchanged, while failed responses and transport failures both end in showErrorMsg.
 */
package com.belmenex.recreat.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;

import com.http.ResultSubscriber;

/**
 *类描述：重置密码 Presenter
 */
public class ResetPwdPresenter extends BaseContract.Presenter {

    @Override
    public void setRequest(BaseReqBean bean) {
        mModel.getData(bean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                // The disposable is added to mRxManage before the dialog opens, so the request is
                // tracked from its start.
                mRxManage.add(d);
                mView.showStartDialog(d);
            }

            @Override
            protected void onFail(String message) {
                mView.showErrorMsg(message);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                // Only isOk decides the branch, and the payload is not inspected here.
                if (baseRespBean.isOk()) {
                    mView.setData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
