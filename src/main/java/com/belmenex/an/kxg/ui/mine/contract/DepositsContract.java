/*
 * Declares bank-info and submit operations as presenter requests, model Observables and view
 * setters. The bank result carries a HostBank, and the submit result has no declared payload type.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.HostBank;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 提现
 */

public interface DepositsContract {

    interface View extends BaseView {
        /**
         * Receives the raw BaseRespBean, so the HostBank payload from getBankData must be cast
         * here.
         */
        void setBankData(BaseRespBean value);

        void setSubmitData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<HostBank>> getBankData(BaseReqBean value);

        Observable<BaseRespBean> getSubmitData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setBankRequest(BaseReqBean value);

        public abstract void setSubmitRequest(BaseReqBean value);
    }
}
