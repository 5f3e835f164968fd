/*
 * Declares two fetches, one whose result carries a ServiceBean and one whose result carries a
 * SubjectsBean. Each has a presenter request, a model Observable and a view setter.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.SubjectsBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 发布接单
 */

public interface ReleaseSubContract {

    interface View extends BaseView {
        void setData(BaseRespBean value);

        /**
         * Fed by getServiceData, whose declared payload is SubjectsBean; ServiceBean belongs to
         * getData and setData.
         */
        void setServiceData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<ServiceBean>> getData(BaseReqBean value);

        Observable<BaseRespBean<SubjectsBean>> getServiceData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setRequest(BaseReqBean value);

        public abstract void setServiceRequest(BaseReqBean value);
    }
}
