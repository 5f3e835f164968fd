/*
 * Groups the View, Model and Presenter types for one screen, with the Presenter bound to this View
 * and Model through BasePresenter's type parameters. Add, load and delete each appear as a
 * presenter request, a model call returning an Observable, and a view setter.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.AlbumBean;
import com.belmenex.an.kxg.bean.Albums;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 相册
 */

public interface AlbumContract {

    interface View extends BaseView {
        void setAddData(BaseRespBean value);

        void setLoadData(BaseRespBean value);

        void setDelData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<AlbumBean>> getAddData(BaseReqBean value);

        Observable<BaseRespBean<Albums>> getLoadData(BaseReqBean value);

        /**
         * Raw BaseRespBean, so no payload type is fixed for delete results.
         */
        Observable<BaseRespBean> getDelData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setAddRequest(BaseReqBean value);

        public abstract void setLoadRequest(BaseReqBean value);

        public abstract void setDelRequest(BaseReqBean value);
    }
}
