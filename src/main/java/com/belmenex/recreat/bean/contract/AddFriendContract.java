/*
 * Declares the view, model and presenter roles for an add-friend request: the model returns an
 * RxJava Observable of the response, and the view has a callback taking that response. Unlike
 * BaseContract, its presenter leaves BasePresenter's type arguments open.
 */
package com.belmenex.recreat.bean.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;

public interface AddFriendContract {
    interface View extends BaseView {
        void setAddFriendData(BaseRespBean baseRespBean);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean> getAddFriend(BaseReqBean baseReqBean);
    }

    abstract class Presenter<T, E> extends BasePresenter<T, E> {
        public abstract void setAddFriendRequest(BaseReqBean baseReqBean);
    }
}
