/*
 * Declares Model, View and abstract Presenter roles for seven requests, Album, Info, VideoToll,
 * Service, Follow, Black and Place, each named once in every role under a shared stem. The Model
 * types four replies (Albums, UserInfoBean twice, Services) and leaves Follow, Black and Place
 * raw, while every View callback takes the raw BaseRespBean.
 */
package com.belmenex.an.kxg.ui.subject.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Albums;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public interface HostInfoContract {

    interface Model extends BaseModel {
        Observable<BaseRespBean<Albums>> getAlbumData(BaseReqBean req);
        Observable<BaseRespBean<UserInfoBean>> getInfoData(BaseReqBean req);
        /**
         * Declares the same UserInfoBean reply type as getInfoData, so both matching View
         * callbacks receive data of that type after a cast.
         */
        Observable<BaseRespBean<UserInfoBean>> getVideoTollData(BaseReqBean req);
        Observable<BaseRespBean<Services>> getServiceData(BaseReqBean req);
        Observable<BaseRespBean> getFollowData(BaseReqBean req);
        Observable<BaseRespBean> getBlackData(BaseReqBean req);
        Observable<BaseRespBean> getPlaceData(BaseReqBean req);
    }

    interface View extends BaseView {
        void setAlbumData(BaseRespBean data);
        void setInfoData(BaseRespBean data);
        void setVideoTollData(BaseRespBean data);
        void setServiceData(BaseRespBean data);
        void setFollowData(BaseRespBean data);
        void setBlackData(BaseRespBean data);
        void setPlaceData(BaseRespBean data);
    }

    /**
     * A concrete Presenter must implement all seven request methods, and BasePresenter binds it to
     * this contract's View and Model.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setAlbumRequest(BaseReqBean req);
        public abstract void setInfoRequest(BaseReqBean req);
        public abstract void setVideoTollRequest(BaseReqBean req);
        public abstract void setServiceRequest(BaseReqBean req);
        public abstract void setFollowRequest(BaseReqBean req);
        public abstract void setBlackRequest(BaseReqBean req);
        public abstract void setPlaceRequest(BaseReqBean req);
    }

}
