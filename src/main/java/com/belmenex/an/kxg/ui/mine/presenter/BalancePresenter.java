/*
 * Loads the wallet page's order list. setRequest subscribes to the model's Observable, gives the
 * Disposable to mRxManage and the start dialog, and reports failures and non-ok replies through
 * showErrorMsg. An ok reply with at least one order goes to setData. Otherwise the empty message
 * comes from the app's string resources.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.BalanceContract;

/**
 * @描述 ${钱包的主页Presenter}
 */

public class BalancePresenter extends BalanceContract.Presenter {

    @Override
    public void setRequest(BaseReqBean baseReqBean) {
        mModel.getData(baseReqBean)
                .subscribe(new ResultSubscriber<BaseRespBean<Orders>>() {
                    @Override
                    protected void onCompleted() {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean<Orders> giftsBaseRespBean) {
                        if (giftsBaseRespBean.isOk()) {
                            Orders data = giftsBaseRespBean.getData();
                            // The checks run left to right, so a null Orders or a null list stops
                            // the test before size() is called. An empty list, like a null one,
                            // shows R.string.server_error_isempty.
                            if (data != null && data.getOrders() != null && data.getOrders().size() > 0) {
                                mView.setData(giftsBaseRespBean);
                            } else {
                                // App.getInstance() supplies the Context used for the string
                                // lookup.
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
                        } else {
                            mView.showErrorMsg(giftsBaseRespBean.getMessage());
                        }
                    }
                });
    }
}
