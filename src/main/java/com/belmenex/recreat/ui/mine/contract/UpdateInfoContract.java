/*
 * Contract for two exchanges, an info update and a photo. Each takes a BaseReqBean and yields a
 * BaseRespBean, with matching Presenter, Model and View methods.
 */
package com.belmenex.recreat.ui.mine.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

public interface UpdateInfoContract {

    interface View extends BaseView {
        void setUpdateData(BaseRespBean bean);

        void setPhotoData(BaseRespBean bean);
    }

    interface Model extends BaseModel {
        l<BaseRespBean> getUpdateData(BaseReqBean req);

        l<BaseRespBean> getPhotoData(BaseReqBean req);
    }

    /**
     * Both request methods are abstract, so a concrete presenter must handle the update and the
     * photo exchange alike.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setUpdateRequest(BaseReqBean req);

        public abstract void setPhotoRequest(BaseReqBean req);
    }
}
