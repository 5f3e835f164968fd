/*
 * Declares one fetch whose model call emits a BaseRespBean carrying Users, with a matching
 * presenter request and view setter.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Users;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 我的访客
 */

public interface VisitorContract {

    interface View extends BaseView {
        void setData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        /**
         * Has the same payload type, Users, as the load call in BlackContract, though the two are
         * declared separately.
         */
        Observable<BaseRespBean<Users>> getData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setRequest(BaseReqBean value);
    }
}
