/*
 * Loads the received gifts. setRequest subscribes to the model's Observable, gives the Disposable
 * to mRxManage and the start dialog, and sends failures and non-ok replies to showErrorMsg. An ok
 * reply with a non-empty gift list goes to setData. Otherwise the empty string from resources is
 * shown.
 */
package com.belmenex.an.kxg.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.http.ResultSubscriber;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.bean.GiftsBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.GiftContract;

/**
 * @描述 ${我的礼物的Presenter}
 */

public class GiftPresenter extends GiftContract.Presenter {

    @Override
    public void setRequest(BaseReqBean baseReqBean) {
        mModel.getData(baseReqBean)
                .subscribe(new ResultSubscriber<BaseRespBean<GiftsBean>>() {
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
                    public void onNext(BaseRespBean giftsBaseRespBean) {
                        if (giftsBaseRespBean.isOk()) {
                            // The raw parameter type makes getData return Object, hence the cast
                            // to GiftsBean. Null data, a null list or a size of zero all lead to
                            // showIsEmptyMsg.
                            GiftsBean data = (GiftsBean) giftsBaseRespBean.getData();
                            if (data != null && data.getGifts() != null && data.getGifts().size() > 0) {
                                mView.setData(giftsBaseRespBean);
                            } else {
                                // This is the same R.string.server_error_isempty text the wallet
                                // page shows when it has no orders.
                                mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                            }
                        } else {
                            mView.showErrorMsg(giftsBaseRespBean.getMessage());
                        }
                    }
                });
    }
}
