/*
 * Declares a single-request trio of Model, View and abstract Presenter. The Model's reply is typed
 * as BaseRespBean of Anchor, but the View callback takes the raw BaseRespBean, so its data must be
 * cast back.
 */
package com.belmenex.an.kxg.ui.subject.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Anchor;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public interface CommentContract {

    interface Model extends BaseModel {
        Observable<BaseRespBean<Anchor>> getData(BaseReqBean req);
    }

    interface View extends BaseView {
        void setData(BaseRespBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setRequest(BaseReqBean req);
    }

}
