/*
 * Loads a user's block list and removes entries from it through userModule actions. The static
 * helpers getLoadData(int) and getCancelData(int) share names with the contract methods that take
 * a BaseReqBean. Overload resolution picks by argument type: an int builds a request, and a
 * BaseReqBean sends one.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.Users;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.BlackContract;

public class BlackModel implements BlackContract.Model {
    @Override
    public Observable<BaseRespBean<Users>> getLoadData(BaseReqBean reqData) {
        // Parses the list reply as Users.
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean<Users>>() {
        });
    }

    @Override
    public Observable<BaseRespBean> getCancelData(BaseReqBean reqData) {
        // Parses only the raw envelope, since a delete returns no typed data.
        return ApiRequest.request(reqData, new TypeToken<BaseRespBean>() {
        });
    }

    public static BaseReqBean getLoadData(int user_id) {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_id(user_id);
        return ApiRequest.createRequest(userInfoBean, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.blackListGetByUserId));
    }

    /**
     * The id is set as black_id, not user_id, so the blackDelete action targets the entry by that
     * id.
     */
    public static BaseReqBean getCancelData(int black_id) {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setBlack_id(black_id);
        return ApiRequest.createRequest(userInfoBean, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.blackDelete));
    }
}
