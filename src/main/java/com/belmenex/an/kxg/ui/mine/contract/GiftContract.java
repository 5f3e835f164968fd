/*
 * Declares one fetch whose model call emits a BaseRespBean carrying GiftsBean, with a matching
 * presenter request and view setter.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.GiftsBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 我收到的礼物
 */

public interface GiftContract {

    interface View extends BaseView {
        /**
         * Raw parameter type, so the GiftsBean payload is not visible to the compiler here and
         * needs a cast.
         */
        void setData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<GiftsBean>> getData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setRequest(BaseReqBean value);
    }
}
