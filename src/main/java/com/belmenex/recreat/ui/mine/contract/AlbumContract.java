/*
 * Declares the view, model and presenter roles for add and delete operations, each taking a
 * BaseReqBean and answering with a BaseRespBean. Through BasePresenter, the Presenter is typed on
 * this contract's View and Model, so an implementation reaches both.
 */
package com.belmenex.recreat.ui.mine.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

public interface AlbumContract {

    interface View extends BaseView {
        void setAddData(BaseRespBean bean);

        void setDelData(BaseRespBean bean);
    }

    interface Model extends BaseModel {
        l<BaseRespBean> getAddData(BaseReqBean req);

        l<BaseRespBean> getDelData(BaseReqBean req);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setAddRequest(BaseReqBean req);

        public abstract void setDelRequest(BaseReqBean req);
    }
}
