/*
 * Declares an update whose result carries a UserInfoBean and a video upload with no declared
 * payload type. Each is a presenter request, a model Observable and a view setter.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 编辑资料
 */

public interface UpdateInfoContract {

    interface View extends BaseView {
        void setUpdateData(BaseRespBean value);

        void setUploadVideoData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean<UserInfoBean>> getUpdateData(BaseReqBean value);

        /**
         * Raw Observable element type, so callers get no compile-time payload type for the upload
         * result.
         */
        Observable<BaseRespBean> getUploadVideoData(BaseReqBean value);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setUpdateRequest(BaseReqBean value);

        public abstract void setUploadVideoRequest(BaseReqBean value);
    }
}
