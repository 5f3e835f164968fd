/*
 * Contract for loading data and deleting an entry. Each Presenter trigger matches a Model fetch
 * returning a BaseRespBean and a View callback with the matching name. The order in which the
 * Presenter declares its methods has no effect on callers or implementors.
 */
package com.belmenex.recreat.ui.mine.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

public interface HostSubContract {

    interface View extends BaseView {
        void setData(BaseRespBean bean);

        void setDeleteData(BaseRespBean bean);
    }

    interface Model extends BaseModel {
        l<BaseRespBean> getData(BaseReqBean req);

        l<BaseRespBean> getDeleteData(BaseReqBean req);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setDeleteRequest(BaseReqBean req);

        public abstract void setRequest(BaseReqBean req);
    }
}
