/*
 * Declares the login screen's model, view and presenter roles. The presenter takes request beans
 * through setLoginRequest and setSmsRequest. The model returns Observables of typed responses for
 * the same two requests. Results reach the view through setLoginData and setSmsData.
 */
package com.belmenex.an.kxg.ui.main.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.SmsBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public interface LoginContract {
    interface Model extends BaseModel {

        Observable<BaseRespBean<UserInfoBean>> getLoginData(BaseReqBean reqBean);

        Observable<BaseRespBean<SmsBean>> getSmsData(BaseReqBean reqBean);
    }

    interface View extends BaseView {
        /**
         * The view callbacks take a raw BaseRespBean, so the UserInfoBean or SmsBean payload type
         * is not kept at this boundary.
         */
        void setLoginData(BaseRespBean respBean);

        void setSmsData(BaseRespBean respBean);
    }

    /**
     * Binds BasePresenter to this contract's View and Model, so implementations work only with the
     * login view and model types.
     */
    abstract class Presenter extends BasePresenter<LoginContract.View, LoginContract.Model> {
        public abstract void setLoginRequest(BaseReqBean reqBean);

        public abstract void setSmsRequest(BaseReqBean reqBean);
    }
}
