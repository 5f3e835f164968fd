/*
 * Backs the startup screen. Three instance methods send prepared requests through ApiRequest, with
 * TypeTokens for SystemBean, ConfigBean and UserInfoBean data. Static builders make the matching
 * requests: getSystemBean gathers app and device facts via the private getSystemData into a
 * user-module app-info request. getConfigBean asks the config module for settings by device id,
 * and getAutoLogin logs in by device id and user id.
 */
package com.belmenex.an.kxg.ui.main.model;

import io.reactivex.Observable;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.SystemBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.main.contract.StartContract;

import zzr.com.common.util.DeviceIdUtil;
import zzr.com.common.util.UniqueIdUtil;
import zzr.com.common.util.DeviceInfo;

public class StartModel implements StartContract.Model {

    @Override
    public Observable<BaseRespBean<SystemBean>> getSystemData(BaseReqBean req) {
        return ApiRequest.request(req, new TypeToken<BaseRespBean<SystemBean>>() {
        });
    }

    @Override
    public Observable<BaseRespBean<ConfigBean>> getConfigData(BaseReqBean req) {
        return ApiRequest.request(req, new TypeToken<BaseRespBean<ConfigBean>>() {
        });
    }

    @Override
    public Observable<BaseRespBean<UserInfoBean>> getAutoLoginData(BaseReqBean req) {
        return ApiRequest.request(req, new TypeToken<BaseRespBean<UserInfoBean>>() {
        });
    }


    public static BaseReqBean getSystemBean(Context context) {

        // The payload is rebuilt from the device on each call, so the values reflect the installed
        // app at the moment of the request.
        return ApiRequest.createReqBean(getSystemData(context), ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.appInfoNew));
    }

    /**
     * 获取配置信息传参方法
     */
    public static BaseReqBean getConfigBean(int deviceId) {


        // Only dvc_id is set; the config request sends no other system fields.
        SystemBean systemBean = new SystemBean();

        systemBean.setDvc_id(deviceId);

        return ApiRequest.createReqBean(systemBean, ActionNames.createActionBean(ActionNames.ModuleNames.configModule, ActionNames.configGet));
    }


    /**
     * 构造系统信息获取参数
     */
    private static SystemBean getSystemData(Context context) {

        // The meta-data key is itself read from the channel string resource, so the manifest entry
        // and that resource must agree.
        String channel = DeviceInfo.getMetaData(context, context.getString(R.string.channel));

        // Drops the first 11 characters of the package name and appends an underscore, giving a
        // prefix such as "<rest>_" before the device id. A package name shorter than 11 characters
        // makes substring throw StringIndexOutOfBoundsException.
        String deviceNo = DeviceInfo.getPackageName(context).substring(11) + "_";

        //版本号大于20时用UniqueIdUtil取设备号，否则用DeviceIdUtil取设备号
        deviceNo = DeviceInfo.getVersionCode(context) > 20 ? deviceNo + UniqueIdUtil.getUniqueId(context) : deviceNo + DeviceIdUtil.getDeviceId(context);

        SystemBean systemBean = new SystemBean();

        systemBean.setDvc_no(deviceNo);//设备号
        systemBean.setApp_identifier(DeviceInfo.getPackageName(context));//bundld
        systemBean.setApp_name(DeviceInfo.getAppName(context));//包名称
        systemBean.setApp_ver_code(DeviceInfo.getVersionCode(context));//版本号
        systemBean.setApp_ver_name(DeviceInfo.getVersionName(context));//版本名称
        systemBean.setChannel(channel);//渠道
        systemBean.setOs_name("Android");//系统名称
        // The OS version code is sent as a string, while the app version code above stays an int.
        systemBean.setOs_ver_code(String.valueOf(DeviceInfo.getOsVersionCode()));//系统版本号
        systemBean.setOs_ver_name(DeviceInfo.getOsVersionName());//系统版本名称
        systemBean.setBrand(DeviceInfo.getBrand());//手机品牌

        return systemBean;
    }


    /**
     * 自动登录传参方法
     */
    public static BaseReqBean getAutoLogin(int deviceId, int userId) {

        // Only the device id and user id are sent; the server identifies the user from these
        // alone.
        UserInfoBean userInfoBean = new UserInfoBean();

        userInfoBean.setDvc_id(deviceId);
        userInfoBean.setUser_id(userId);

        return ApiRequest.createReqBean(userInfoBean, ActionNames.createActionBean(ActionNames.ModuleNames.userModule, ActionNames.loginByUserId));
    }


}
