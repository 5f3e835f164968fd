/*
 * Decides whether the cached user may start a paid video call, and builds the service-module
 * requests used around such calls. loadData reads the user and config from ACache. It either takes
 * a recharge or welcome-video path or hands off to callAVChat, which fetches the leftover minutes
 * for the user and service pair. The other public methods build a charge client, heartbeat
 * requests and a service lookup by user number, each returning a request or an Observable to the
 * caller.
 */
package com.belmenex.an.kxg.ui.subject.helper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.api.interceptor.HeaderInterceptor;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.ServiceBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.VideoBean;
import com.belmenex.an.kxg.bean.base.BaseReqBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.ui.subject.ui.activity.WelcomeVideoActivity;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.SharedUtil;

import zzr.com.common.util.ACache;
import zzr.com.common.util.StringUtil;
import zzr.com.common.util.ToastUtil2;

/**
 * 获取是否可以打视频实体
 */
@Deprecated
public class VideoChatHelper {

    /**
     * Shared typed request; the anonymous TypeToken subclass keeps the VideoBean reply type.
     */
    private static Observable<BaseRespBean<VideoBean>> getData(BaseReqBean req){
        return ApiRequest.request(req,
                new TypeToken<BaseRespBean<VideoBean>>() {});
    }

    /**
     * Builds the request by hand instead of through ApiRequest.createRequest, setting only the
     * buyer id and service id on the VideoBean parameter.
     */
    private static BaseReqBean getReqSurplusData(int userId, int serviceId){
        BaseReqBean<VideoBean> request = new BaseReqBean<>();
        VideoBean videoBean = new VideoBean();
        videoBean.setUser_id_buy(userId);
        videoBean.setService_id(serviceId);
        request.setParam(videoBean);
        request.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.remainMinuteGetUserIdSrvId));
        return request;
    }

    /**
     * 加载数据，判断是否可以发起视频通话
     */
    public static void loadData(final FragmentActivity fragmentActivity, final ServiceBean serviceBean){
        // Both objects come from ACache under AppConstant keys. A missing user makes loadData do
        // nothing, while a missing config only skips the welcome video and the disabled-video
        // check.
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(fragmentActivity).getAsObject(AppConstant.userInfoKey);
        ConfigBean configBean = (ConfigBean) ACache.get(fragmentActivity).getAsObject(AppConstant.configKey);
        if (userInfoBean != null) {
            //秘书电话不消耗钻石
            if (AppConstant.secretary.equals(userInfoBean.getUser_type())) {
                callAVChat(fragmentActivity, serviceBean, userInfoBean, configBean);
            } else  if (userInfoBean.getDiamond_qty() <= 0 || userInfoBean.getDiamond_qty() < serviceBean.getDiamond_qty()) {
                //如果剩余钻石数小于等于0，或者，该次通话的消耗钻石数大于用户现在钻石的数量
                //如果并未查看过欢迎视频
                if ((int) SharedUtil.getInstance(fragmentActivity).get(WelcomeVideoActivity.tollVideoCount + userInfoBean.getUser_no(), 0) == 0) {
                    // The welcome video is launched only when the config, its video entry and a
                    // non-empty URL all exist; otherwise the recharge dialog is shown.
                    if (configBean!=null && configBean.getVideo() != null && !StringUtil.isEmpty(configBean.getVideo().getUrl())) {
                        String videoUrl = configBean.getVideo().getUrl();
                        WelcomeVideoActivity.launch(fragmentActivity);
                    } else {
                        CircleDialogUtil.startRecharge(fragmentActivity);
                    }
                } else {
                    CircleDialogUtil.startRecharge(fragmentActivity);
                }
            }else {
                callAVChat(fragmentActivity, serviceBean, userInfoBean, configBean);
            }
        }
    }

    /**
     * 打视频数据的请求
     */
    private  static void callAVChat(final FragmentActivity context, final ServiceBean serviceBean, final UserInfoBean infoBean, final ConfigBean configBean) {
        // The reply calls accept; a failed request goes to the error callback and is dropped.
        getData(getReqSurplusData(infoBean.getUser_id(), serviceBean.getService_id())).subscribe(new Consumer<BaseRespBean>() {
            @Override
            public void accept(BaseRespBean baseRespBean) throws Exception {
                // A reply that is not ok shows the server message, and an ok reply with null data
                // does nothing.
                if (baseRespBean.isOk()){
                    final VideoBean videoBean = (VideoBean) baseRespBean.getData();
                    if (videoBean != null) {
                        if (videoBean.getRemain_minute() > 0){
                            ToastUtil2.getInstance().show("你的上次消费的剩余时间还有"+videoBean.getRemain_minute()+"分钟");
                        }
                        // Price and diamond_qty both take the listing's diamond count. The buyer
                        // is the cached user and the seller is the listing's user, whose getUser()
                        // must be non-null.
                        videoBean.setCharge_unit(serviceBean.getCharge_unit());
                        videoBean.setPrice(serviceBean.getDiamond_qty());
                        videoBean.setDiamond_qty(serviceBean.getDiamond_qty());
                        videoBean.setUser_id_buy(infoBean.getUser_id());
                        videoBean.setUser_id_sell(serviceBean.getUser().getUser_id());
                        videoBean.setIs_seller(serviceBean.getUser().isIs_seller());
                        // The dialog showing the user's disable reason appears only when the
                        // config enables video talk and this user is marked video-disabled. A null
                        // config or cfg skips it.
                        if (configBean != null && configBean.getCfg() !=null && configBean.getCfg().is_video_talk() && infoBean.is_video_disable()) {
                            CircleDialogUtil.onChooseDialog(context,
                                    infoBean.getVideo_disable_reason(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }, null);
                        }
                    }
                } else{
                    ToastUtil2.getInstance().show(baseRespBean.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * 电话扣费的数据请求
     */
    public static Observable<BaseRespBean> getChargeData(BaseReqBean req){
        // Builds its own client instead of going through ApiRequest, using the header interceptor,
        // the base path with URL root, no retries and a BaseRespBean of UserInfoBean reply type.
        // It posts the given request as it is.
        return com.http.RxHttpBuilder.getInstance().addInterceptor(new HeaderInterceptor()).baseUrl(AppConstant.BASE_PATH).setUrl("/").build().setRetryCount(0).post(req,new TypeToken<BaseRespBean<UserInfoBean>>() {}.getType());
    }

    /**
     * 拨电话的心跳
     */
    public static BaseReqBean getReqHeartData(VideoBean videoBean, boolean isDialingTimer) {
        // The same videoBean is the parameter for both kinds, and only the action differs:
        // talkingConsumeAmount when isDialingTimer is true, talkingConsumeHeartbeat otherwise.
        BaseReqBean<VideoBean> request = new BaseReqBean<>();
        request.setParam(videoBean);
        if (isDialingTimer){
            request.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.talkingConsumeAmount));
        }else {
            request.setAct(ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.talkingConsumeHeartbeat));
        }
        return request;
    }

    /**
     * Wraps only the user number in a UserInfoBean under the videoServiceByUserNo action.
     */
    private static BaseReqBean getReqServiceData(String user_no){
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_no(user_no);
        return ApiRequest.createRequest(userInfoBean,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.videoServiceByUserNo));
    }

    /**
     * Returns the lookup as an Observable whose reply data is typed as ServiceBean.
     */
    public static Observable<BaseRespBean<ServiceBean>> getServiceData(String user_no){
        return ApiRequest.request(getReqServiceData(user_no),
                new TypeToken<BaseRespBean<ServiceBean>>() {});
    }
}
