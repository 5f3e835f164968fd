/*
 * Contract for registration. The model supplies observables for the SMS code and for registering;
 * the presenter setters trigger them, and the view gets each response in setSmsData or
 * setRegisterData.
 */
package com.belmenex.recreat.ui.main.contract;

import io.reactivex.Observable;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

public interface RegisterContract {

    interface Model extends BaseModel {
        Observable<BaseRespBean> getSmsData(BaseReqBean val);

        Observable<BaseRespBean> getRegisterData(BaseReqBean val);

    }

    interface View extends BaseView {

        void setSmsData(BaseRespBean baseSms);

        void setRegisterData(BaseRespBean baseRespBean);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setSmsRequest(BaseReqBean bean);

        public abstract void setRegisterRequest(BaseReqBean bean);
    }
}
