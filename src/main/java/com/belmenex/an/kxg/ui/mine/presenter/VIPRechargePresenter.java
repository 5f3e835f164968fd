/*
 * Loads the VIP membership options from mModel and shows them on mView. The subscription is
 * registered with the inherited mRxManage and passed to the view's start dialog. An OK reply
 * reaches setData only when the Members payload and its member field are both non-null. Failures
 * and refusals show an error message.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.bean.Members;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.VIPRechargeContract;

/**
 * VIPRechargePresenter VIP充值
 */
public class VIPRechargePresenter extends VIPRechargeContract.Presenter {

    /***
     * 获取VIP数据
     */
    @Override
    public void setRequest(BaseReqBean body) {
        // The subscriber uses the raw BaseRespBean type, so only the cast below fixes the payload
        // type.
        mModel
                .getData(body)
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
                            Members bean = (Members) respBean.getData();
                            // If either the bean or getMember() is null, the reply is dropped
                            // without any message.
                            if (bean != null && bean.getMember() != null) {
                                mView.setData(respBean);
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }
}
