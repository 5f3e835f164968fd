package com.belmenex.recreat.bean.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

/**
 * Generic single-request contract whose presenter is bound to its own View and Model types.
 */
public interface BaseContract {
    interface  View extends BaseView{

        void setData(BaseRespBean baseRespBean);
    }

    interface Model extends BaseModel{
        l<BaseRespBean> getData(BaseReqBean baseReqBean);
    }

    /**
     * Subclasses only need to turn a request into setData on the view.
     */
    abstract  class  Presenter extends BasePresenter<BaseContract.View,BaseContract.Model>{
        public abstract void setRequest(BaseReqBean baseReqBean);

    }
}
