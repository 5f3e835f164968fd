/*
 * Extends AddFriendContract, so the View, Model and Presenter declared here keep every member of
 * that contract and add their own. Unlike the other contracts here, it returns io.reactivex
 * Observable, and its bean types come from the com.belmenex.an.kxg package.
 */
package com.belmenex.recreat.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.recreat.bean.ZipSkinBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.AddFriendContract;

public interface UserDetailsContract {

    interface View extends AddFriendContract.View {
        void setDetailsData(BaseRespBean bean);

        void setOrderData(BaseRespBean bean);

        void setSubData(BaseRespBean bean);
    }

    interface Model extends AddFriendContract.Model {
        /**
         * Takes two requests and yields one ZipSkinBean.
         */
        Observable<ZipSkinBean> getData(BaseReqBean req1, BaseReqBean req2);

        Observable<BaseRespBean> getOrderData(BaseReqBean req);
    }

    /**
     * Passes this contract's View and Model as AddFriendContract.Presenter's type arguments, so
     * inherited logic works on the extended types.
     */
    abstract class Presenter extends AddFriendContract.Presenter<View, Model> {

        public abstract void setRequest(BaseReqBean req1, BaseReqBean req2);

        public abstract void setOrderRequest(BaseReqBean req);
    }
}
