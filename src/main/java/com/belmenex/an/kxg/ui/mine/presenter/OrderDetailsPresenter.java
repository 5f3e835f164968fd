/*
 * Fetches the details of one order through mModel and hands the reply to mView. The subscription
 * is registered with the inherited mRxManage and passed to the view's start dialog. An OK reply
 * with an OrderBean goes to setData, and an OK reply without one shows the shared empty-data
 * string. Failures and refusals show an error message.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.OrderDetailsContract;

/**
 * OrderDetailsPresenter 订单详情
 */
public class OrderDetailsPresenter extends OrderDetailsContract.Presenter {
    /***
     * 获取订单详情
     */
    @Override
    public void setRequest(BaseReqBean body) {
        // The request body, which selects the order, is passed to the model unchanged.
        mModel
                .getData(body)
                .subscribe(new ResultSubscriber<BaseRespBean<OrderBean>>() {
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
                            // The cast is used only for the null test; setData receives the full
                            // response.
                            OrderBean bean = (OrderBean) respBean.getData();
                            if (bean != null) {
                                mView.setData(respBean);
                            } else {
                                // The empty case uses showIsEmptyMsg rather than showErrorMsg,
                                // keeping it on a separate view path from failures.
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }


}
