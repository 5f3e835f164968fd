/*
 * Contract for two separate submissions, an idea and a report. Each is a single BaseReqBean in and
 * a BaseRespBean out, with a same-named Presenter trigger, Model fetch and View callback.
 */
package com.belmenex.recreat.ui.mine.contract;

import a.a.l;

import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;

import zzr.com.common.base.BaseModel;
import zzr.com.common.base.BasePresenter;
import zzr.com.common.base.BaseView;

public interface IdeaContract {

    /**
     * The two callbacks are kept apart, so the view can react differently depending on which
     * submission answered.
     */
    interface View extends BaseView {
        void setIdeaData(BaseRespBean bean);

        void setReportData(BaseRespBean bean);
    }

    interface Model extends BaseModel {
        l<BaseRespBean> getIdeaData(BaseReqBean req);

        l<BaseRespBean> getReportData(BaseReqBean req);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setIdeaRequest(BaseReqBean req);

        public abstract void setReportRequest(BaseReqBean req);
    }
}
