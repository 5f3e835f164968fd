/*
 * Declares one fetch whose model call emits a BaseRespBean carrying Recharge, paired with a
 * presenter request and a view setter.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Recharge;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 去充值
 */

public interface RechargeContract {

    interface View extends BaseView {
        void setData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<Recharge>> getData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes a BaseReqBean, the same type that the model's getData accepts, so an
         * implementation can pass it straight through.
         */
        public abstract void setRequest(BaseReqBean value);
    }
}
