/*
 * Declares a fetch whose result carries Services and a delete with no declared payload type. Each
 * has a presenter request, a model Observable and a view setter.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 主播接单
 */

public interface HostSubContract {

    interface View extends BaseView {
        void setData(BaseRespBean value);

        /**
         * Takes the raw BaseRespBean, matching the raw Observable element type of getDeleteData.
         */
        void setDeleteData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<Services>> getData(BaseReqBean value);

        Observable<BaseRespBean> getDeleteData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setRequest(BaseReqBean value);

        public abstract void setDeleteRequest(BaseReqBean value);
    }
}
