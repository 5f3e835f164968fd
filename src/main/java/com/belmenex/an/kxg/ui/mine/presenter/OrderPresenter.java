/*
 * Lists orders and completes or cancels a single order, each as one mModel request whose reply
 * goes to mView. The list fetch registers its Disposable with mRxManage; the complete and cancel
 * requests only pass theirs to the view's start dialog. In every method, a failure or a refused
 * reply ends in showErrorMsg. Complete and cancel replies are forwarded on any OK flag. The list
 * reply must carry a non-null Orders object with a non-null order list.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.OrderContract;

/**
 * OrderPresenter 订单
 */
public class OrderPresenter extends OrderContract.Presenter {
    /***
     * 获取订单列表信息
     */
    @Override
    public void setListRequest(BaseReqBean body) {
        // Fetches the order list; the request body goes to the model unchanged.
        mModel
                .getListData(body)
                .subscribe(new ResultSubscriber<BaseRespBean<Orders>>() {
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
                            Orders bean = (Orders) respBean.getData();
                            // Unlike the service and recharge lists, an empty but non-null order
                            // list still passes and reaches setListData; only a null bean or a
                            // null list gives the empty message.
                            if (bean != null && bean.getOrders() != null) {
                                mView.setListData(respBean);
                            } else {
                                // The empty-data text comes from the same shared string resource
                                // used by the other presenters.
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }

    /***
     * 完成订单
     */
    @Override
    public void setCompleteRequest(BaseReqBean body) {
        // Marks an order complete; the request body decides which order.
        mModel
                .getCompleteData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // This Disposable is not added to mRxManage; only the view sees it.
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
                        // Only isOk is tested; the reply goes whole to setCompleteData, and the
                        // list is not reloaded here.
                        if (respBean.isOk()) {
                            mView.setCompleteData(respBean);
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });

    }

    /***
     * 取消订单
     */
    @Override
    public void setCancelRequest(BaseReqBean body) {
        // Cancels an order, built like setCompleteRequest but with getCancelData and
        // setCancelData.
        mModel
                .getCancelData(body)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // As with completion, this Disposable goes to the view only.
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
                            mView.setCancelData(respBean);
                        } else {
                            mView.showErrorMsg(respBean.getMessage());
                        }
                    }
                });
    }


}
