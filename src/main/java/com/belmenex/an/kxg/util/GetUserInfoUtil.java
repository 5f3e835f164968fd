/*
 * Helpers around user identity: posting the add-friend event on the Rx bus, checking a user number
 * against the cached secretary contacts, and building user-info lookup requests by number or by
 * id.
 */
package com.belmenex.an.kxg.util;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.http.bus.RxSubscriptionManager;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.Contacts;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import zzr.com.common.util.ACache;
import zzr.com.common.util.StringUtil;

public class GetUserInfoUtil {

    public static String ADD_FRIEND = "add_friend";

    public static void onRxBus(RxSubscriptionManager mRxBus) {
        // The tag string doubles as the event payload.
        mRxBus.post(ADD_FRIEND, ADD_FRIEND);
    }

    /**
     * Reads the Contacts object cached under AppConstant.contactsSecretary; a missing cache, a
     * null or empty secretary list, or an empty user_no all give false.
     */
    public static boolean isUser(String user_no) {
        Contacts contacts = (Contacts) ACache.get(App.getInstance())
                .getAsObject(AppConstant.contactsSecretary);
        if (contacts != null &&
                contacts.getSecretarys() != null &&
                contacts.getSecretarys().size() > 0) {
            for (UserInfoBean mUserInfoData : contacts.getSecretarys()) {
                if (!StringUtil.isEmpty(user_no) && user_no.equals(mUserInfoData.getUser_no())) {
                    return true;
                }
            }

        }
        return false;
    }

    public static Observable<BaseRespBean<UserInfoBean>> getUserNoByUserInfoData(String userNo) {
        UserInfoBean userInfoData = new UserInfoBean();
        userInfoData.setUser_no(userNo);
        // Only user_no is set on the request bean; the TypeToken tells ApiRequest to parse the
        // reply as BaseRespBean<UserInfoBean>.
        return ApiRequest.request(ApiRequest.createReqBean(userInfoData, ActionNames
                .createActionBean(ActionNames.ModuleNames.userModule, ActionNames.userinfoGetByUserNo)), new TypeToken<BaseRespBean<UserInfoBean>>() {
        });
    }

    public static Observable<BaseRespBean<UserInfoBean>> getUserIdByUserInfoData(int userId) {
        UserInfoBean userInfoData = new UserInfoBean();
        userInfoData.setUser_id(userId);
        // Same request shape as getUserNoByUserInfoData, but keyed by user_id with the
        // lookup-by-id action.
        return ApiRequest.request(ApiRequest.createReqBean(userInfoData, ActionNames
                .createActionBean(ActionNames.ModuleNames.userModule, ActionNames.userinfoGetByUserId)), new TypeToken<BaseRespBean<UserInfoBean>>() {
        });
    }


}
