/*
 * Declares four operations: fetching a HostAuth record, submitting, and two separate photo calls,
 * A and B, each returning an AlbumBean. Every operation has a presenter request taking a
 * BaseReqBean, a model Observable and its own view setter. The two photo results therefore reach
 * the view through different methods.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.HostAuth;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 主播认证
 */

public interface HostAuthContract {

    interface View extends BaseView {
        void setData(BaseRespBean value);

        void setSubmitData(BaseRespBean value);

        void setPhotoAData(BaseRespBean value);

        void setPhotoBData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<HostAuth>> getData(BaseReqBean value);

        Observable<BaseRespBean> getSubmitData(BaseReqBean value);

        Observable<BaseRespBean<AlbumBean>> getPhotoAData(BaseReqBean value);

        /**
         * Has the same declared result type as getPhotoAData; only the separate method keeps the
         * two results apart.
         */
        Observable<BaseRespBean<AlbumBean>> getPhotoBData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setRequest(BaseReqBean value);

        public abstract void setSubmitRequest(BaseReqBean value);

        public abstract void setPhotoARequest(BaseReqBean value);

        public abstract void setPhotoBRequest(BaseReqBean value);
    }
}
