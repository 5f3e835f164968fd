/*
 * Contract for three order exchanges: listing, cancelling and completing. Each exchange has its
 * own Presenter trigger, Model fetch and View callback. A BaseReqBean goes in and a BaseRespBean
 * comes back.
 */
package com.belmenex.recreat.ui.mine.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

public interface OrderContract {

    /**
     * Each callback corresponds to one request kind; cancel and complete results do not go through
     * setListData.
     */
    interface View extends BaseView {
        void setListData(BaseRespBean bean);

        void setCancelData(BaseRespBean bean);

        void setCompleteData(BaseRespBean bean);
    }

    interface Model extends BaseModel {
        l<BaseRespBean> getListData(BaseReqBean req);

        l<BaseRespBean> getCancelData(BaseReqBean req);

        l<BaseRespBean> getCompleteData(BaseReqBean req);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setListRequest(BaseReqBean req);

        public abstract void setCancelRequest(BaseReqBean req);

        public abstract void setCompleteRequest(BaseReqBean req);
    }
}
