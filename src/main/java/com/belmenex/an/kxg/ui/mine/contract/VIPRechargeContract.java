/*
 * Declares one fetch whose model call emits a BaseRespBean carrying Members, with a matching
 * presenter request and view setter.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Members;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: VIP充值
 */

public interface VIPRechargeContract {

    interface View extends BaseView {
        void setData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<Members>> getData(BaseReqBean value);
    }

    /**
     * Bound to this file's View and Model, so a subclass is typed against this contract and no
     * other.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setRequest(BaseReqBean value);
    }
}
