/*
 * Declares a single fetch: a presenter request taking a BaseReqBean, a model call emitting a
 * BaseRespBean that carries Orders, and a view setter for the response.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 余额
 */

public interface BalanceContract {

    interface View extends BaseView {
        /**
         * Takes the raw type, so the Orders payload must be cast on this side.
         */
        void setData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<Orders>> getData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setRequest(BaseReqBean value);
    }
}
