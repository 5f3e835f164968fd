/*
 * Groups the view, model and presenter roles for group messaging. The presenter has two request
 * methods, one for the mass-message list and one for sending. Each has a matching model call that
 * returns an Observable and a matching view callback that receives the BaseRespBean response.
 */
package com.belmenex.an.kxg.ui.converse.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.Services;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

public interface MassMsgContract {

    interface View extends BaseView{
        //返回群发聊天列表
        void setMassListData(BaseRespBean beans);
        //请求群发信息
        void setMassSendData(BaseRespBean beans);
    }

    interface Model extends BaseModel{
        //返回群发聊天列表
        Observable<BaseRespBean<Services>> getMassListData(BaseReqBean bean);

        //请求群发信息
        Observable<BaseRespBean> getMassSendData(BaseReqBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model>{

        //返回群发聊天列表
        public abstract void setMassListRequest(BaseReqBean bean);

        //发送群发信息
        public abstract void setMassSendRequest(BaseReqBean bean);

    }

}
