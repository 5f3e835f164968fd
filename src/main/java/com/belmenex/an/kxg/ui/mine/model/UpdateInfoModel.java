/*
 * Saves the user's profile fields and uploads video. getReqUpdateData copies the form values into
 * a UserInfoBean for the userBaseUpdate action in the user module. getUpdateData sends it and
 * reads back a UserInfoBean. getUploadVideoData goes through ApiRequest.uploadRequest instead of
 * request and reads only the base response.
 */
package com.belmenex.an.kxg.ui.mine.model;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.mine.contract.UpdateInfoContract;

/**
 * @描述 ${更新用户个人基本信息}
 */

public class UpdateInfoModel implements UpdateInfoContract.Model {
    @Override
    public Observable<BaseRespBean<UserInfoBean>> getUpdateData(BaseReqBean requestBean) {
        return ApiRequest.request(requestBean,
                new TypeToken<BaseRespBean<UserInfoBean>>() {
                });
    }

    @Override
    public Observable<BaseRespBean> getUploadVideoData(BaseReqBean requestBean) {
        return ApiRequest.uploadRequest(requestBean,
                new TypeToken<BaseRespBean>() {
                });
    }

    /**
     * Parameter names differ from the bean's fields: weixin goes to wx_no, qq to qq_no, hometown
     * to province, personal to sign_info and sex to gender. Every value is set as passed, nulls
     * included.
     */
    public static BaseReqBean getReqUpdateData(String tele_no, int user_id, final String weixin, final String qq, final String birthday, final String nickname, final String hometown, final String city, final String personal, final String sex) {

        UserInfoBean bean = new UserInfoBean();
        bean.setUser_id(user_id);
        bean.setTele_no(tele_no);
        bean.setBirthday(birthday);
        bean.setNickname(nickname);
        bean.setWx_no(weixin);
        bean.setQq_no(qq);
        bean.setProvince(hometown);
        bean.setCity(city);
        bean.setSign_info(personal);
        bean.setGender(sex);
        return ApiRequest.buildRequest(bean,
                ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.userBaseUpdate));
    }
}
