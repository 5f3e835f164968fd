/*
 * Contract for issuing two requests together: the model turns two request beans into one
 * Observable of ZipSkinBean holding both responses, the view receives that pair through setData,
 * and the presenter is bound to this contract's View and Model.
 */
package com.belmenex.recreat.bean.contract;

import io.reactivex.Observable;

import com.belmenex.recreat.bean.ZipSkinBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;

public interface BaseZipContract {
    interface View extends BaseView {
        void setData(ZipSkinBean baseRespBean);
    }

    interface Model extends BaseModel {
        Observable<ZipSkinBean> getResqData(BaseReqBean baseReqBean1,BaseReqBean baseReqBean2);
    }

    abstract class Presenter extends BasePresenter<BaseZipContract.View, BaseZipContract.Model> {
        public abstract void setRequest(BaseReqBean baseReqBean1,BaseReqBean baseReqBean2);
    }
}
