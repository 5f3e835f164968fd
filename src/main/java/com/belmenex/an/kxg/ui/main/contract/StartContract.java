/*
 * Declares the start screen's model, view and presenter roles for three separate requests: auto
 * login, config and system data. Each presenter request method has a matching model method
 * returning an Observable of a typed response and a matching view callback. The contract does not
 * fix any order among the three requests.
 */
package com.belmenex.an.kxg.ui.main.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.SystemBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 启动界面
 */
public interface StartContract {

    interface Model extends BaseModel {

        /**
         * Each model call returns its own Observable, so the three requests can complete
         * independently.
         */
        Observable<BaseRespBean<UserInfoBean>> getAutoLoginData(BaseReqBean reqBean);

        Observable<BaseRespBean<ConfigBean>> getConfigData(BaseReqBean reqBean);

        Observable<BaseRespBean<SystemBean>> getSystemData(BaseReqBean reqBean);
    }

    interface View extends BaseView {
        /**
         * The callbacks receive raw BaseRespBean values, so the UserInfoBean, ConfigBean or
         * SystemBean payload type is lost here.
         */
        void setAutoLoginData(BaseRespBean respBean);

        void setConfigData(BaseRespBean respBean);

        void setSystemData(BaseRespBean respBean);
    }

    /**
     * View and Model here are the nested types of this contract, not android.view.View.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setAutoLoginRequest(BaseReqBean reqBean);

        public abstract void setConfigRequest(BaseReqBean reqBean);

        public abstract void setSystemRequest(BaseReqBean reqBean);
    }
}
