/*
 * Groups the view, presenter and model types that SubjectModel plugs into: a presenter takes a
 * request bean, the model turns it into a response stream, and the view gets the result through
 * setData.
 */
package com.belmenex.recreat.ui.subject.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

public interface SubjectContract{
    interface View extends BaseView {
        void setData(BaseRespBean data);
    }
    /**
     * The presenter is typed on this contract's own View and Model, so BasePresenter only links
     * these two.
     */
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void setRequest(BaseReqBean data);
    }
    interface Model extends BaseModel{
        l<BaseRespBean> getData(BaseReqBean reqBean);
    }
}
