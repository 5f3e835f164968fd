/*
 * Pairs two exchanges, bank data and submission. Each has a Presenter trigger, a Model fetch and a
 * View callback named alike, for example setBankRequest, getBankData and setBankData. Presenter is
 * bound to this contract's View and Model through BasePresenter's type parameters.
 */
package com.belmenex.recreat.ui.mine.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

/**
 * Des:提现
 */

public interface DepositsContract {

    interface View extends BaseView {
        void setBankData(BaseRespBean bean);

        void setSubmitData(BaseRespBean bean);
    }

    interface Model extends BaseModel {
        l<BaseRespBean> getBankData(BaseReqBean req);

        l<BaseRespBean> getSubmitData(BaseReqBean req);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setBankRequest(BaseReqBean req);

        public abstract void setSubmitRequest(BaseReqBean req);
    }
}
