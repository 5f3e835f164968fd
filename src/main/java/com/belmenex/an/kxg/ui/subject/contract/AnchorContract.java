/*
 * Declares Model, View and abstract Presenter roles for three requests, Info, Follow and Black,
 * each named once in every role. Only getInfoData declares a typed reply (Anchor). Every View
 * callback takes the raw BaseRespBean, so that type is dropped there and a receiver must cast the
 * data.
 */
package com.belmenex.an.kxg.ui.subject.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Anchor;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public interface AnchorContract {

    interface Model extends BaseModel {
        Observable<BaseRespBean<Anchor>> getInfoData(BaseReqBean req);
        Observable<BaseRespBean> getFollowData(BaseReqBean req);
        Observable<BaseRespBean> getBlackData(BaseReqBean req);
    }

    interface View extends BaseView {
        void setInfoData(BaseRespBean data);
        void setFollowData(BaseRespBean data);
        void setBlackData(BaseRespBean data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setInfoRequest(BaseReqBean req);
        public abstract void setFollowRequest(BaseReqBean req);
        public abstract void setBlackRequest(BaseReqBean req);
    }

}
