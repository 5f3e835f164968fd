/*
 * Loads a user's detail page and handles two actions on it. setRequest sends two requests through
 * one model call whose result arrives as a single ZipSkinBean holding both responses. The first
 * response carries the profile and the second the services list, and each is passed to its own
 * view callback when present. setOrderRequest and setAddFriendRequest each forward one ok response
 * straight to the view, and every path shows the loading dialog on start and routes failures to
 * showErrorMsg.
 */
package com.belmenex.recreat.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.recreat.bean.ZipSkinBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.recreat.ui.mine.contract.UserDetailsContract;

import com.http.ResultSubscriber;

/**
 *类描述：用户详情
 */
public class UserDetailsPresenter extends UserDetailsContract.Presenter {

    @Override
    public void setRequest(BaseReqBean bean, BaseReqBean bean2) {
        mModel.getData(bean, bean2).subscribe(new ResultSubscriber<ZipSkinBean>() {
            @Override
            protected void onCompleted() {
            }

            @Override
            protected void onStart(Disposable d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onFail(String message) {
                mView.showErrorMsg(message);
            }

            @Override
            public void onNext(ZipSkinBean zipSkinBean) {
                // A combined result that is not ok is reported through the error message.
                if (zipSkinBean.isOk()) {
                    // Each half is checked on its own, so a null profile does not stop the
                    // services list from being shown.
                    if (zipSkinBean.getBean1() != null) {
                        UserInfoBean b1 = (UserInfoBean) zipSkinBean.getBean1().getData();
                        if (b1 != null) {
                            mView.setDetailsData(zipSkinBean.getBean1());
                        }
                    }
                    if (zipSkinBean.getBean2() != null) {
                        Services b2 = (Services) zipSkinBean.getBean2().getData();

                        // The services part is forwarded only when the list has at least one
                        // entry; an empty list reaches no view callback.
                        if (b2 != null && b2.getServices() != null && b2.getServices().size() > 0) {
                            mView.setSubData(zipSkinBean.getBean2());
                        }
                    }
                } else {
                    // The message comes from the first response if it failed, otherwise from the
                    // second. For example, with bean1 ok and bean2 failed, bean2's message is
                    // shown.
                    mView.showErrorMsg(zipSkinBean.getBean1().isOk() ? zipSkinBean.getBean2().getMessage() : zipSkinBean.getBean1().getMessage());
                }
            }
        });
    }

    @Override
    public void setOrderRequest(BaseReqBean bean) {
        mModel.getOrderData(bean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                mView.showStartDialog(d);
            }

            @Override
            protected void onFail(String message) {
                mView.showErrorMsg(message);
            }

            @Override
            public void onNext(BaseRespBean baseRespBean) {
                if (baseRespBean.isOk()) {
                    // The order response is handed on without looking at its data.
                    mView.setOrderData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }

    @Override
    public void setAddFriendRequest(BaseReqBean bean) {
        mModel.getAddFriend(bean).subscribe(new ResultSubscriber<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
                // Of the three requests here, only the add-friend request is registered with
                // mRxManage.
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
                    mView.setAddFriendData(baseRespBean);
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
