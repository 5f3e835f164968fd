/*
 * Contract for the forgotten-password screen. The model returns observables for the SMS code
 * request and the password reset. The presenter's two setters start those requests, and the view
 * receives each response through its matching set method.
 */
package com.belmenex.recreat.ui.main.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;

public interface ForgetContract {

    public interface Model extends BaseModel {
        Observable<BaseRespBean> getSmsData(BaseReqBean val);

        Observable<BaseRespBean> getForgetData(BaseReqBean val);

    }

    public interface View extends BaseView {

        void setSmsData(BaseRespBean smsBean);

        void setForgetData(BaseRespBean forgetBean);

    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setSmsRequest(BaseReqBean bean);

        public abstract void setForgetRequest(BaseReqBean bean);
    }
}
