/*
 * Loads a gift list through the generic BaseContract model and shows it only when the GiftBean
 * holds at least one gift. Text from onFail and the message of a not-ok response appear through
 * showErrorMsg. An ok response with a null bean, a null list or an empty list shows the localized
 * server_error_isempty string instead.
 */
package com.belmenex.recreat.ui.mine.presenter;

import a.a.b.b_2;

import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.bean.GiftBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseContract;

import zzr.com.common.c.c_2;

public class GiftPresenter extends BaseContract.Presenter {

    @Override
    public void setRequest(BaseReqBean reqBean) {
        mModel.getData(reqBean).subscribe(new c_2<BaseRespBean>() {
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
                    // If getData holds anything other than a GiftBean, this cast throws
                    // ClassCastException inside onNext, before any view method is called.
                    GiftBean giftBean = (GiftBean) baseRespBean.getData();
                    if (giftBean != null && giftBean.getGifts() != null && giftBean.getGifts().size() > 0) {
                        mView.setData(baseRespBean);
                    } else {
                        mView.showIsEmptyMsg(App.a().getString(R.string.server_error_isempty));
                    }
                } else {
                    mView.showErrorMsg(baseRespBean.getMessage());
                }
            }
        });
    }
}
