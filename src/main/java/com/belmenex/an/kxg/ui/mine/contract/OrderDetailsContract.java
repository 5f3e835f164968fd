/*
 * Declares one fetch whose model call emits a BaseRespBean carrying an OrderBean, with a matching
 * presenter request and view setter.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.OrderBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 订单详情
 */

public interface OrderDetailsContract {

    interface View extends BaseView {
        /**
         * Raw parameter, so the implementing view must cast the OrderBean payload.
         */
        void setData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<OrderBean>> getData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setRequest(BaseReqBean value);
    }
}
