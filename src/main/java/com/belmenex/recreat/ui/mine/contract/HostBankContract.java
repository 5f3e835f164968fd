/*
 * Declares the same bank-data and submit pair as DepositsContract, but as a separate type. A
 * presenter written for one contract therefore cannot be passed where the other is expected.
 */
package com.belmenex.recreat.ui.mine.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

public interface HostBankContract {

    interface View extends BaseView {
        void setBankData(BaseRespBean bean);

        void setSubmitData(BaseRespBean bean);
    }

    interface Model extends BaseModel {
        l<BaseRespBean> getBankData(BaseReqBean req);

        l<BaseRespBean> getSubmitData(BaseReqBean req);
    }

    /**
     * Bound to this contract's View and Model, so its mView calls are limited to setBankData and
     * setSubmitData plus whatever BaseView declares.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setBankRequest(BaseReqBean req);

        public abstract void setSubmitRequest(BaseReqBean req);
    }
}
