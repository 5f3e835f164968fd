package com.belmenex.an.kxg.ui.contacts.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.RichBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * MVP contract for one rank list: the model fetches a period's ranking, the view shows it.
 */
public interface RankContract {

    interface Model extends BaseModel {
        Observable<BaseRespBean<RichBean>> getListData(BaseReqBean reqBean);
    }

    interface View extends BaseView {
        void setListData(BaseRespBean<RichBean> resp);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setListRequest(BaseReqBean reqBean);
    }
}
