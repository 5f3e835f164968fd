/*
 * Generic request contract: the model maps one request to an Observable response, the view
 * receives a response through setData, and the presenter is bound to exactly this contract's View
 * and Model types and must implement setRequest.
 */
package com.belmenex.recreat.bean.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;

public interface BaseContract {
    interface  View extends BaseView{

        void setData(BaseRespBean baseRespBean);
    }

    interface Model extends BaseModel{
        Observable<BaseRespBean> getData(BaseReqBean baseReqBean);
    }

    abstract  class  Presenter extends BasePresenter<BaseContract.View,BaseContract.Model>{
        public abstract void setRequest(BaseReqBean baseReqBean);

    }
}
