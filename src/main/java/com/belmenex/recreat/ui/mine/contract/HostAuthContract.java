/*
 * Groups four independent exchanges, each with its own trigger, fetch and callback: base data,
 * submission, and two photo operations, A and B.
 */
package com.belmenex.recreat.ui.mine.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

public interface HostAuthContract {

    interface View extends BaseView {
        void setData(BaseRespBean bean);

        void setSubmitData(BaseRespBean bean);

        /**
         * Photo A and photo B have separate callbacks, so a view can tell which upload answered
         * even when both are pending.
         */
        void setPhotoAData(BaseRespBean bean);

        void setPhotoBData(BaseRespBean bean);
    }

    interface Model extends BaseModel {
        l<BaseRespBean> getData(BaseReqBean req);

        l<BaseRespBean> getSubmitData(BaseReqBean req);

        l<BaseRespBean> getPhotoAData(BaseReqBean req);

        l<BaseRespBean> getPhotoBData(BaseReqBean req);
    }

    /**
     * Any subclass must implement all four request methods, since each one is abstract.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setRequest(BaseReqBean req);

        public abstract void setSubmitRequest(BaseReqBean req);

        public abstract void setPhotoARequest(BaseReqBean req);

        public abstract void setPhotoBRequest(BaseReqBean req);
    }
}
