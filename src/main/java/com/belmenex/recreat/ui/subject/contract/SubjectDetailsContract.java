/*
 * Extends the add-friend contract with a second request and response pair for orders. A view
 * therefore takes both detail data and order results, and one model must also provide the
 * inherited add-friend call. Unlike the other subject contracts, it returns RxJava Observables.
 */
package com.belmenex.recreat.ui.subject.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.AddFriendContract;

public interface SubjectDetailsContract {
    interface View extends AddFriendContract.View {
        void setData(BaseRespBean data);

        void setOrderData(BaseRespBean data);
    }
    /**
     * Passing this View and Model into the add-friend presenter lets one presenter serve detail,
     * order and add-friend calls.
     */
    abstract class Presenter extends AddFriendContract.Presenter<View,Model>{
        public abstract void setRequest(BaseReqBean data);

        public abstract void setOrderRequest(BaseReqBean reqBean);
    }
    interface Model extends AddFriendContract.Model {
        Observable<BaseRespBean> getData(BaseReqBean reqBean);

        Observable<BaseRespBean> getOrderData(BaseReqBean reqBean);
    }
}
