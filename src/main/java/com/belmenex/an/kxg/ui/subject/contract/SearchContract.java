/*
 * Declares one request shared by a Model, a View and an abstract Presenter bound through
 * BasePresenter. The Model types its reply as BaseRespBean of Services, but setData accepts the
 * raw type, so callers cast the payload.
 */
package com.belmenex.an.kxg.ui.subject.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public interface SearchContract {

    interface Model extends BaseModel {
        Observable<BaseRespBean<Services>> getData(BaseReqBean req);
    }

    interface View extends BaseView {
        void setData(BaseRespBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setRequest(BaseReqBean req);
    }

}
