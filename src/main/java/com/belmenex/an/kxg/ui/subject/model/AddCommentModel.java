/*
 * Builds and sends the two review requests: loading the review options and saving one review. The
 * static builders wrap a UserInfoBean body, or no body, with a userModule action bean through
 * request. The BaseReqBean they return is what the instance methods take and turn into an
 * Observable response.
 */
package com.belmenex.an.kxg.ui.subject.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.bean.Reviews;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.contract.AddCommentContract;

import static com.belmenex.an.kxg.api.ApiRequest.request;
import static com.belmenex.an.kxg.api.ActionNames.createActionBean;
import static com.belmenex.an.kxg.api.ActionNames.reviewEnum;
import static com.belmenex.an.kxg.api.ActionNames.reviewSave;
import static com.belmenex.an.kxg.api.ActionNames.ModuleNames.userModule;

/**
 * 添加评价
 */

public class AddCommentModel implements AddCommentContract.Model {
    /**
     * The anonymous TypeToken subclass keeps the generic response type at runtime, so the reply is
     * parsed as BaseRespBean holding Reviews.
     */
    @Override
    public Observable<BaseRespBean<Reviews>> getLoadData(BaseReqBean data) {
        return request(data, new TypeToken<BaseRespBean<Reviews>>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getSubmitData(BaseReqBean data) {
        // The raw TypeToken leaves the payload untyped, so a submit caller gets only the
        // BaseRespBean envelope.
        return request(data, new TypeToken<BaseRespBean>() {
        });
    }

    // 提交评价
    public static BaseReqBean getSubmitReqData( String user_no_fm, String user_no_to, String rvwEnUsNo){
        UserInfoBean body = new UserInfoBean();
        body.setUser_no_fm(user_no_fm);
        body.setUser_no_to(user_no_to);  // 被评价对象的ID
        // rvwEnUsNo goes into Rvw_id_enus, next to the two user numbers set above.
        body.setRvw_id_enus(rvwEnUsNo);
        return request(body, createActionBean(userModule, reviewSave));
    }

    public static BaseReqBean getLoadReqData(){
        // Loading sends no body, only the userModule reviewEnum action.
        return request(createActionBean(userModule, reviewEnum));
    }
}
