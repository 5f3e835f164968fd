/*
 * Declares two operations, load and cancel, each as a presenter request, a model Observable and a
 * view setter. The load result carries Users, while the cancel result has no declared payload
 * type.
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
 * 功能: 黑名单
 */

public interface BlackContract {

    interface View extends BaseView {
        void setLoadData(BaseRespBean value);

        void setCancelData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<Users>> getLoadData(BaseReqBean value);

        Observable<BaseRespBean> getCancelData(BaseReqBean value);
    }

    /**
     * Implicitly public and static as an interface member, so it is extended without an enclosing
     * instance.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setLoadRequest(BaseReqBean value);

        public abstract void setCancelRequest(BaseReqBean value);
    }
}
