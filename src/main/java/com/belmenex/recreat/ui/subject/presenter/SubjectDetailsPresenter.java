/*
 * Drives three requests for a subject details screen, each through its own model method and view
 * callback. setRequest loads details into setData, setOrderRequest sends an order into
 * setOrderData, and setAddFriendRequest sends a friend request into setAddFriendData. All three
 * show the view's loading state on subscription and report failures and not-ok responses through
 * showErrorMsg. Only setRequest registers its disposable with mRxManage; the other two pass it to
 * the view alone.
 */
package com.belmenex.recreat.ui.subject.presenter;

import io.reactivex.disposables.Disposable;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.recreat.bean.SubDetailsBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.subject.contract.SubjectDetailsContract;

import com.http.ResultSubscriber;

public class SubjectDetailsPresenter extends SubjectDetailsContract.Presenter {
    @Override
    public void setRequest(BaseReqBean reqBean) {
        mModel.getData(reqBean)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {

                        mRxManage.add(d);
                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        // onFail's text is shown as it arrives, while onNext's not-ok branch shows
                        // the server's message from the response.
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        if (baseRespBean.isOk()){
                            // Only null counts as empty here; there is no size check as on the
                            // list screens, and the cast requires the model to deliver a
                            // SubDetailsBean.
                            SubDetailsBean respBean = (SubDetailsBean) baseRespBean.getData();
                            if (respBean!=null){
                                mView.setData(baseRespBean);
                            }else {
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
                        }else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }

    @Override
    public void setOrderRequest(BaseReqBean reqBean) {
        mModel.getOrderData(reqBean)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {

                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        // An ok order response is passed through whole without reading getData;
                        // the view decides what to take from it.
                        if (baseRespBean.isOk()){
                            mView.setOrderData(baseRespBean);
                        }else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }

    @Override
    public void setAddFriendRequest(BaseReqBean reqBean) {
        mModel.getAddFriend(reqBean)
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    @Override
                    protected void onStart(Disposable d) {

                        mView.showStartDialog(d);
                    }

                    @Override
                    protected void onFail(String msg) {
                        mView.showErrorMsg(msg);
                    }

                    @Override
                    public void onNext(BaseRespBean baseRespBean) {
                        // As with the order request, the payload is not checked before it reaches
                        // setAddFriendData.
                        if (baseRespBean.isOk()){
                            mView.setAddFriendData(baseRespBean);
                        }else {
                            mView.showErrorMsg(baseRespBean.getMessage());
                        }
                    }

                    @Override
                    protected void onCompleted() {

                    }
                });
    }
}
