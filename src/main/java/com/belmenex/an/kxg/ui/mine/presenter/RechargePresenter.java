/*
 * Loads the recharge options through mModel and shows them on mView. The subscription is
 * registered with the inherited mRxManage and passed to the view's start dialog. An OK reply
 * reaches setData only when its Recharge payload has a non-empty diamonds list. Otherwise the
 * shared empty-data string is shown, and failures or refusals show an error message.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.Recharge;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.RechargeContract;

/**
 * RechargePresenter 充值
 */
public class RechargePresenter extends RechargeContract.Presenter {

    /***
     * 获取充值信息
     */
    @Override
    public void setRequest(BaseReqBean body) {
        // The request body is passed to the model as is.
        mModel
                .getData(body)
                .subscribe(new ResultSubscriber<BaseRespBean<Recharge>>() {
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
                            Recharge bean = (Recharge) respBean.getData();
                            // A null bean, a null list and size 0 are rejected in that order, so
                            // getDiamonds() is never called on a null bean; a list with one item
                            // is enough to pass.
                            if (bean != null && bean.getDiamonds() != null
                                    && bean.getDiamonds().size()>0) {
                                mView.setData(respBean);
                            } else {
                                // The empty case goes through showIsEmptyMsg, separate from the
                                // error path.
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }
}
