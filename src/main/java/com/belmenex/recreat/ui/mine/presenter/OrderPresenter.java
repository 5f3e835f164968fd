/*
 * Manages an order list with three requests on mModel: fetching the list, marking an order
 * complete and cancelling an order. Each request subscribes a c_2 callback that shows the start
 * dialog with its handle and routes onFail text and not-ok server messages to showErrorMsg. The
 * list request alone checks the payload. It shows the full response only when the Orders bean
 * holds at least one order, and the localized empty-data string otherwise. Complete and cancel
 * pass any ok response straight to their view setters.
 */
package com.belmenex.recreat.ui.mine.presenter;

import a.a.b.b_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.OrderContract;

import zzr.com.common.c.c_2;

public class OrderPresenter extends OrderContract.Presenter {

    @Override
    public void setListRequest(BaseReqBean reqBean) {
        mModel.getListData(reqBean).subscribe(new c_2<BaseRespBean>() {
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
                    // The data is cast to Orders, which is imported from a different package than
                    // the other beans used here. A mismatched type would throw ClassCastException
                    // at this cast.
                    Orders order = (Orders) baseRespBean.getData();
                    // The checks run left to right, so a null bean or null list never reaches
                    // size(). A list of size 0 also falls to showIsEmptyMsg.
                    if (order != null && order.getOrders() != null && order.getOrders().size() > 0) {
                        mView.setListData(baseRespBean);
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
    public void setCompleteRequest(BaseReqBean reqBean) {
        mModel.getCompleteData(reqBean).subscribe(new c_2<BaseRespBean>() {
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
                    // Completion is accepted on isOk() alone, and the response data is not read.
                    mView.setCompleteData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setCancelRequest(BaseReqBean reqBean) {
        mModel.getCancelData(reqBean).subscribe(new c_2<BaseRespBean>() {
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
                    // Cancellation follows the same rule as completion, with success going to
                    // setCancelData.
                    mView.setCancelData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
