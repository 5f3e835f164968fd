/*
 * Reads fields of the logged-in user from the UserInfoBean cached in ACache under
 * AppConstant.userInfoKey, and maps gender codes to icons and labels on a TextView. Each getter
 * loads the cached object again on every call.
 */
package com.belmenex.an.kxg.util;

import io.reactivex.Observable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;

import zzr.com.common.util.ACache;

public class UserInfoUtil {
    //获取用户的电话
    public static String getUserPhone() {
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(App.getInstance()).getAsObject(AppConstant.userInfoKey);
        // Without a cached user, phone and nickname return null while getToken and getUserNo
        // return an empty string, so callers must handle both cases.
        if (userInfoBean==null) {
            return null;
        }
        return userInfoBean.getTele_no();
    }

    //获取用户的名称
    public static String getUserNick() {
        UserInfoBean infoBean = (UserInfoBean) ACache.get(App.getInstance()).getAsObject(AppConstant.userInfoKey);
        if (infoBean==null) {
            return null;
        }
        return infoBean.getNickname();
    }
    //获取用户token
    public static String getToken() {
        UserInfoBean infoBean = (UserInfoBean) ACache.get(App.getInstance()).getAsObject(AppConstant.userInfoKey);
        if (infoBean==null) {
            return "";
        }
        return infoBean.getToken();
    }

    //获取用户编号
    public static String getUserNo() {
        UserInfoBean infoBean = (UserInfoBean) ACache.get(App.getInstance()).getAsObject(AppConstant.userInfoKey);
        if (infoBean==null) {
            return "";
        }
        return infoBean.getUser_no();
    }

    //设置性别
    public static void setGenderResources(String type, TextView userAge, Context context) {
        // Only "M" selects the male icon; any other value, null included, gets the female icon.
        Drawable drawable;
        if ("M".equals(type)) {
            drawable = context.getResources().getDrawable(R.drawable.icon_sex_male);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.icon_sex_female);
        }
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
        // dimensions and placed to the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        userAge.setCompoundDrawables(null, null, drawable, null);

    }

    //设置文字性别
    public static void setGenderText(String type, TextView userAge) {
        // As with the icon, any value other than "M" gets the female label.
        if ("M".equals(type)) {
            userAge.setText("男神");
        } else {
            userAge.setText("女神");
        }
    }

    /**
     * Inverse of setGenderText: only the exact male label maps to "M", and everything else maps to
     * "F".
     */
    public static String getGender(String text) {
        if ("男神".equals(text)) {
            return "M";
        }
        return "F";
    }

    public static Observable<BaseRespBean<UserInfoBean>> getUserInfo(int userNo) {
        // Delegates the lookup by user number to GetUserInfoUtil.
        return GetUserInfoUtil.getUserIdByUserInfoData(userNo);
    }
}
