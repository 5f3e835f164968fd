package com.belmenex.recreat.bean.contract;

import a.a.l;

import com.belmenex.recreat.bean.ZipSkinBean;
import com.belmenex.recreat.bean.base.BaseReqBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

/**
 * Contract for two requests whose results arrive together as one ZipSkinBean.
 */
public interface BaseZipContract {
    interface View extends BaseView {
        void setData(ZipSkinBean baseRespBean);
    }

    interface Model extends BaseModel {
        /**
         * Both requests go in one call so their results can be combined before reaching the view.
         */
        l<ZipSkinBean> getResqData(BaseReqBean baseReqBean1,BaseReqBean baseReqBean2);
    }

    abstract class Presenter extends BasePresenter<BaseZipContract.View, BaseZipContract.Model> {
        public abstract void setRequest(BaseReqBean baseReqBean1,BaseReqBean baseReqBean2);
    }
}
