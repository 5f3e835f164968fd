/*
 * Declares listing, cancelling and completing operations. The list result carries Orders, while
 * cancel and complete have no declared payload type. Each operation is a presenter request, a
 * model Observable and a view setter with matching names.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Orders;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 订单列表
 */

public interface OrderContract {

    interface View extends BaseView {
        void setListData(BaseRespBean value);

        void setCancelData(BaseRespBean value);

        /**
         * Receives the raw response of getCompleteData; it is separate from setCancelData, so the
         * view can tell the two outcomes apart.
         */
        void setCompleteData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<Orders>> getListData(BaseReqBean value);

        Observable<BaseRespBean> getCancelData(BaseReqBean value);

        Observable<BaseRespBean> getCompleteData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setListRequest(BaseReqBean value);

        public abstract void setCancelRequest(BaseReqBean value);

        public abstract void setCompleteRequest(BaseReqBean value);
    }
}
