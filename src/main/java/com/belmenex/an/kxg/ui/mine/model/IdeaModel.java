/*
 * Sends two kinds of text submission through the same feedbackAddnew action. Feedback carries
 * user_id, and a report carries the sender id and the reported user_no. Both contract methods send
 * whatever request they are given and parse only the raw envelope.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.IdeaContract;

public class IdeaModel implements IdeaContract.Model {
    @Override
    public Observable<BaseRespBean> getIdeaData(BaseReqBean reqData) {
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getReportData(BaseReqBean reqData) {
        // Identical in body to getIdeaData; the two calls differ only in the request passed in.
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean>() {
        });
    }

    public static BaseReqBean getReqIdea(int user_id, String content) {
        UserInfoBean info = new UserInfoBean();
        info.setUser_id(user_id);
        // Only user_id and content are set; content is passed through unchecked.
        info.setContent(content);
        return ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.feedbackAddnew));
    }

    /**
     * Reports also use the addnew action. The server can tell them apart from feedback only by the
     * sender id and the reported user_no being set.
     */
    public static BaseReqBean getReportReq(int user_id_from, String user_no_to, String content) {
        UserInfoBean info = new UserInfoBean();
        info.setUser_id_from(user_id_from);
        info.setUser_no_to(user_no_to);
        info.setContent(content);
        return ApiRequest.createRequest(info, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.feedbackAddnew));
    }
}
