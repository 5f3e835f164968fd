/*
 * Builds the two launch requests and sends them together. getStartBean describes the device and
 * app, getConfigBean asks for configuration, and getResqData zips both responses into one
 * ZipSkinBean for StartActivity. The start response is the first slot and the config response the
 * second, which is the order StartActivity reads with getBean1 and getBean2.
 */
package com.belmenex.recreat.ui.main.model;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.ConfigBean;
import com.belmenex.recreat.bean.StartBean;
import com.belmenex.recreat.bean.ZipSkinBean;
import com.belmenex.recreat.bean.base.ActionBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.bean.contract.BaseZipContract;
import com.belmenex.recreat.util.ActionUtil;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import zzr.com.common.http.RetrofitHelper;
import zzr.com.common.util.DeviceIdUtil;
import zzr.com.common.util.DeviceUtil;

public class StartModel implements BaseZipContract.Model {

    @Override
    public Observable<ZipSkinBean> getResqData(BaseReqBean bean, BaseReqBean config) {
        // zip emits only after both responses arrive and pairs them in argument order; an error
        // from either request fails the combined stream.
        return Observable.zip(getData(bean), getConfigData(config), new BiFunction<BaseRespBean, BaseRespBean, ZipSkinBean>() {
            @Override
            public ZipSkinBean apply(BaseRespBean respBean1, BaseRespBean respBean2) throws Exception {
                return new ZipSkinBean(respBean1, respBean2);
            }
        });
    }

    private Observable<BaseRespBean> getData(BaseReqBean bean) {
        // The start response data is parsed as StartBean, the type saveDeviceId casts to.
        return RetrofitHelper.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .setBaseUrl(AppConstants.BASE_PATH)
                .setEndUrl("/")
                .build()
                .request(bean, new TypeToken<BaseRespBean<StartBean>>() {
                }.getType());
    }

    private Observable<BaseRespBean> getConfigData(BaseReqBean bean) {
        // The config response data is parsed as ConfigBean, matching the cast in saveConfig.
        return RetrofitHelper.getInstance()
                .addInterceptor(new NetworkInterceptor())
                .setBaseUrl(AppConstants.BASE_PATH)
                .setEndUrl("/")
                .build()
                .request(bean, new TypeToken<BaseRespBean<ConfigBean>>() {
                }.getType());
    }

    /**
     * 应用启动的请求参数
     *
     * @param context 上下文
     * @return  request
     */
    public static BaseReqBean getStartBean(Context context) {
        // Reads the manifest meta-data whose key name is stored in R.string.channel.
        String channel = DeviceUtil.getMetaData(context, context.getString(R.string.channel));
        BaseReqBean request = new BaseReqBean();
        StartBean startBean = new StartBean();
        //设备ID
        startBean.setDvc_no("kxg_" + DeviceIdUtil.getDeviceId(context));
        //APP标识
        startBean.setApp_identifier(DeviceUtil.getPackageName(context));
        //APP名称
        startBean.setApp_name(DeviceUtil.getAppName(context));
        //APP版本号
        startBean.setApp_ver_code(DeviceUtil.getVersionCode(context));
        //APP版本名称
        startBean.setApp_ver_name(DeviceUtil.getVersionName(context));
        //APP渠道
        startBean.setChannel(channel);
        //操作系统名称
        startBean.setOs_name("Android");
        //操作系统版本号
        startBean.setOs_ver_code(String.valueOf(DeviceUtil.getSdkVersion()));
        //操作系统版本名称
        startBean.setOs_ver_name(DeviceUtil.getOsVersionName());
        // The action is set field by field here rather than through ActionUtil.getActionBean: user
        // module, APPINFO_NEW.
        ActionBean actionBean = new ActionBean();
        actionBean.setModule(ActionUtil.Module.USER);
        actionBean.setAction(ActionUtil.APPINFO_NEW);
        request.setAct(actionBean);
        request.setParam(startBean);

        return request;
    }

    /**
     * Configs的的请求参数
     *
     * @return  request
     */
    public static BaseReqBean getConfigBean() {
        // No param is set, so the body carries only the config-get action.
        BaseReqBean request = new BaseReqBean();
        ActionBean actionBean = ActionUtil.getActionBean(ActionUtil.Module.CONFIG, ActionUtil.CONFIG_GET);
        request.setAct(actionBean);
        return request;
    }

}
