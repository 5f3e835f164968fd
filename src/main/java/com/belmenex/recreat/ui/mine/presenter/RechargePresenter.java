/*
 * Sends the recharge request through the model and routes the single response to the view. A
 * successful response with at least one diamond entry goes to setData. A successful one with no
 * data or an empty diamond list shows the server_error_isempty string. A failed one shows the
 * server message, and the subscription is registered with mRxManage before the loading dialog
 * opens.
 */
package com.belmenex.recreat.ui.mine.presenter;

import io.reactivex.disposables.Disposable;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.an.kxg.bean.Recharge;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;

import zzr.com.common.rx.BaseObserver;

/**
 *类描述：我的钻石 Presenter
 */
public class RechargePresenter extends BaseContract.Presenter {


    @Override
    public void setRequest(BaseReqBean bean) {
        mModel.getData(bean).subscribe(new BaseObserver<BaseRespBean>() {
            @Override
            protected void onCompleted() {

            }

            @Override
            protected void onStart(Disposable d) {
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
                    Recharge bean = (Recharge) baseRespBean.getData();
                    // A null bean, a null list and a list of size 0 all count as empty, so a
                    // response with zero diamond entries shows the empty message instead of
                    // reaching setData.
                    if (bean == null || bean.getDiamonds() == null || bean.getDiamonds().size() <= 0) {
                        mView.showIsEmptyMsg(App.getInstance().getString(R.string.server_error_isempty));
                    } else {
                        mView.setData(baseRespBean);
                    }

                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
