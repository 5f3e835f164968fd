/*
 * Single-exchange contract: Presenter.setRequest, Model.getData and View.setData pass one
 * BaseReqBean and its BaseRespBean answer.
 */
package com.belmenex.recreat.ui.mine.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

public interface ReleaseSubContract {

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
