/*
 * One-operation contract in which Presenter.setRequest, Model.getData and View.setData share a
 * single BaseReqBean-to-BaseRespBean exchange. This is the same request-to-view routing that the
 * presenters in this document use.
 */
package com.belmenex.recreat.ui.mine.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

/**
 * Des:钱包余额
 */

public interface BalanceContract {

    interface View extends BaseView {
        void setData(BaseRespBean bean);
    }

    interface Model extends BaseModel {
        l<BaseRespBean> getData(BaseReqBean req);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setRequest(BaseReqBean req);
    }
}
