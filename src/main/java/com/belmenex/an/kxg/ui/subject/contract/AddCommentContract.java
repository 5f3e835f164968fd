/*
 * Declares the three roles for adding a comment: a Model with two calls that return Observables of
 * server replies, a View with one callback for each reply, and an abstract Presenter bound to both
 * through BasePresenter. The Load and Submit stems pair one method in each role.
 */
package com.belmenex.an.kxg.ui.subject.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Reviews;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public interface AddCommentContract {

    interface Model extends BaseModel {
        Observable<BaseRespBean<Reviews>> getLoadData(BaseReqBean req);
        Observable<BaseRespBean> getSubmitData(BaseReqBean req);
    }

    interface View extends BaseView {
        void setLoadData(BaseRespBean data);
        void setSubmitData(BaseRespBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setLoadRequest(BaseReqBean req);
        public abstract void setSubmitRequest(BaseReqBean req);
    }

}
