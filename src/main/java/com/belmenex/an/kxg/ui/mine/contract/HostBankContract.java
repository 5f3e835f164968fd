/*
 * Declares bank-info and submit operations with the same signatures as DepositsContract, but as
 * separate types, so the two screens' presenters are not interchangeable.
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
 * 功能: 银行卡账号
 */

public interface HostBankContract {

    interface View extends BaseView {
        void setBankData(BaseRespBean value);

        void setSubmitData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<HostBank>> getBankData(BaseReqBean value);

        /**
         * Raw BaseRespBean, so the submit result has no declared payload type.
         */
        Observable<BaseRespBean> getSubmitData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setBankRequest(BaseReqBean value);

        public abstract void setSubmitRequest(BaseReqBean value);
    }
}
