/*
 * Reads the logged-in user from the UserInfoBean that ACache stores under AppConstants.USER_INFO,
 * sets a sex icon on a TextView, and fetches another user's info by id. Each getter reads the
 * cache again rather than keeping a copy. When no user is cached, the phone, nickname and album
 * getters return null but getToken returns an empty string. getUserInfo builds a USER module
 * request and sends it through loadData to AppConstants.BASE_PATH, typed as
 * BaseRespBean<UserInfoBean>.
 */
package com.belmenex.recreat.util;

import a.a.l;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.App;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.AlbumBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import java.util.List;

import zzr.com.common.net.HttpClient;
import zzr.com.common.utils.ACache;

public class UserInfoUtil {
    /**
     * 获取用户电话号码
     */
    public static String getUserPhone() {
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(App.getInstance()).getObject(AppConstants.USER_INFO);
        if (null == userInfoBean) {
            return null;
        } else {
            return userInfoBean.getTele_no();
        }
    }

    /**
     * 获取用户昵称
     */
    public static String getUserNick() {
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(App.getInstance()).getObject(AppConstants.USER_INFO);
        if (null == userInfoBean) {
            return null;
        } else {
            return userInfoBean.getNickname();
        }
    }

    /**
     * 从本地读取相册信息
     */
    public static List<AlbumBean> getListAlbum() {
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(App.getInstance()).getObject(AppConstants.USER_INFO);
        if (null == userInfoBean) {
            return null;
        } else {
            if (null != userInfoBean.getFiles() && userInfoBean.getFiles().size() > 0) {
                // An empty file list is also returned as null, so callers cannot tell "no user"
                // from "no photos".
                return userInfoBean.getFiles();
            } else {
                return null;
            }
        }
    }

    /**
     * 获取个人Token
     */
    public static String getToken() {
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(App.getInstance()).getObject(AppConstants.USER_INFO);
        if (null != userInfoBean) {
            return userInfoBean.getToken();
        } else {
            // An empty string, not null, so the value can be used directly without a null check.
            return "";
        }
    }

    /**
     * 设置用户性别图标
     */
    public static void setSexResources(String sex, TextView tvNickName, Context mContext) {
        Drawable drawable;
        // Only "M" gets the male icon. Anything else, including null or an unexpected code, gets
        // the female icon.
        if ("M".equals(sex)) {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_sex_male);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.icon_sex_female);
        }
        // setCompoundDrawables uses the drawable's existing bounds, so without this the icon would
        // have zero size. The icon is placed to the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvNickName.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 根据用户ID获取用户信息
     */
    public static l<BaseRespBean> getUserInfo(int user_id) {
        return loadData(getUserInfoByIdData(user_id));
    }

    /**
     * 建立根据用户ID获取用户信息的请求参数
     */
    private static BaseReqBean getUserInfoByIdData(int user_id) {
        BaseReqBean<UserInfoBean> baseReqBean = new BaseReqBean<>();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_id(user_id);
        baseReqBean.setParam(userInfoBean);
        // Only user_id is set on the param, and USERINFO_GET_BY_USER_ID selects the lookup.
        baseReqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.USER, ActionUtil.USERINFO_GET_BY_USER_ID));
        return baseReqBean;
    }

    private static l<BaseRespBean> loadData(BaseReqBean obj) {
        // Same chain as GiftUtil.getData, with the TypeToken naming UserInfoBean so the reply's
        // data deserializes as a user.
        return HttpClient.builder()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)
                .path("/")
                .build().request(obj,
                        new TypeToken<BaseRespBean<UserInfoBean>>() {
                        }.getType());
    }
}
