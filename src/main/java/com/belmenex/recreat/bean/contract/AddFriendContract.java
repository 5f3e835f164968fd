package com.belmenex.recreat.bean.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

/**
 * Request and response contract for adding a friend, split into view, model and presenter.
 */
public interface AddFriendContract {
    interface View extends BaseView {
        void setAddFriendData(BaseRespBean baseRespBean);
    }

    interface Model extends BaseModel {
        /**
         * The model returns a stream of one response, which the presenter passes to
         * setAddFriendData.
         */
        l<BaseRespBean> getAddFriend(BaseReqBean baseReqBean);
    }

    abstract class Presenter<T, E> extends BasePresenter<T, E> {
        public abstract void setAddFriendRequest(BaseReqBean baseReqBean);
    }
}
