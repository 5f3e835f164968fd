/*
 * Declares two submit-style operations, idea and report, whose model calls both emit a raw
 * BaseRespBean with no payload type; the file imports no payload bean.
 */
package com.belmenex.an.kxg.ui.mine.contract;

import io.reactivex.Observable;

import com.belmenex.an.kxg.base.BaseModel;
import com.belmenex.an.kxg.base.BasePresenter;
import com.belmenex.an.kxg.base.BaseView;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

/**
 * 功能: 意见反馈、举报
 */

public interface IdeaContract {

    interface View extends BaseView {
        void setIdeaData(BaseRespBean value);

        void setReportData(BaseRespBean value);
    }

    interface Model extends BaseModel {
        Observable<BaseRespBean> getIdeaData(BaseReqBean value);

        Observable<BaseRespBean> getReportData(BaseReqBean value);
    }

    /**
     * Both request methods take the same BaseReqBean type, so the method called, not the argument
     * type, separates an idea from a report.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setIdeaRequest(BaseReqBean value);

        public abstract void setReportRequest(BaseReqBean value);
    }
}
