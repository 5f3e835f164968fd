/*
 * Ties the contacts screen's three MVP roles together: the Model turns a request bean into
 * observables for the contact list and for deleting a contact, the Presenter starts those two
 * requests, and the View receives each successful response through its matching setter.
 */
package com.belmenex.an.kxg.ui.contacts.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Contacts;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public interface ContactsContract {

    interface Model extends BaseModel {
        Observable<BaseRespBean<Contacts>> getListData(BaseReqBean reqBean);
        Observable<BaseRespBean> getDelData(BaseReqBean reqBean);
    }

    interface View extends BaseView {
        void setListData(BaseRespBean userResp);
        void setDelData(BaseRespBean resp);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setListRequest(BaseReqBean reqBean);
        public abstract void setDelRequest(BaseReqBean reqBean);
    }
}
