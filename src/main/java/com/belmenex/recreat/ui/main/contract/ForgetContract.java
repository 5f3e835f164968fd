package com.belmenex.recreat.ui.main.contract;

import io.reactivex.Observable;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

/**
 * The forgot-password flow: one request sends an SMS code, the other resets the password.
 */
public interface ForgetContract {

    public interface Model extends BaseModel {
        Observable<BaseRespBean> getSmsData(BaseReqBean val);

        Observable<BaseRespBean> getForgetData(BaseReqBean val);

    }

    public interface View extends BaseView {

        /**
         * Receives the raw response of the SMS request; the View checks its status.
         */
        void setSmsData(BaseRespBean smsBean);

        void setForgetData(BaseRespBean forgetBean);

    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setSmsRequest(BaseReqBean bean);

        public abstract void setForgetRequest(BaseReqBean bean);
    }
}
