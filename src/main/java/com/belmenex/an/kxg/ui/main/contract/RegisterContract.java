/*
 * Declares the register screen's model, view and presenter roles, in the same shape as the login
 * contract. The presenter accepts register and SMS request beans. The model turns them into
 * Observables of typed responses. Results reach the view through setRegisterData and setSmsData.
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

public interface RegisterContract {
    interface Model extends BaseModel{

        Observable<BaseRespBean<UserInfoBean>> getRegisterData(BaseReqBean reqBean);

        Observable<BaseRespBean<SmsBean>> getSmsData(BaseReqBean reqBean);
    }

    interface View extends BaseView {
        /**
         * These callbacks take a raw BaseRespBean, so the UserInfoBean or SmsBean payload type is
         * not carried into the view.
         */
        void setRegisterData(BaseRespBean respBean);

        void setSmsData(BaseRespBean respBean);
    }

    /**
     * Ties BasePresenter to the register View and Model pair declared above.
     */
    abstract class Presenter extends BasePresenter<RegisterContract.View, RegisterContract.Model>{
        public abstract void setRegisterRequest(BaseReqBean reqBean);

        public abstract void setSmsRequest(BaseReqBean reqBean);
    }
}
