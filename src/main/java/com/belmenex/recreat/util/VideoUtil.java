/*
 * Starts a paid audio or video call with another user, and builds the requests for billing during
 * a call. loadData reads the cached user info and app config, asks the server for minutes left
 * from an earlier purchase of the service, fills the returned VideoBean with the service's price
 * and both user ids, and launches the call, choosing audio or video from the config switch and the
 * user's video ban. getChargeData and getReqData build the in-call billing request and its consume
 * or heartbeat action.
 */
package com.belmenex.recreat.util;

import a.a.l;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.c.a.c.a_2;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.ConfigBean;
import com.belmenex.recreat.bean.SubDetailsBean;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.bean.VideoBean;
import com.belmenex.recreat.bean.base.BaseReqBean;
import com.belmenex.recreat.bean.base.BaseRespBean;
import com.belmenex.recreat.chat.avchat.AVChatLauncher;
import com.belmenex.recreat.util.interceptor.NetworkInterceptor;

import io.reactivex.functions.Consumer;
import zzr.com.common.http.HttpClient;
import zzr.com.common.util.ACache;
import zzr.com.common.util.ToastUtil;

public class  VideoUtil {

    /**
     * Each call builds a new client; NetworkInterceptor makes the request fail before sending when
     * the device is offline, and the response is parsed with VideoBean as its data type.
     */
    private static l<BaseRespBean> getData(BaseReqBean subjectBean) {
        return HttpClient.create()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)//service 服务基础路径
                .path("/")//服务加载资源
                .build()
                .request(subjectBean, new a_2<BaseRespBean<VideoBean>>() {
                }.getType());
    }

    /**
     * The param names the buyer and the service; the act selects the remaining-minutes lookup by
     * user and service id.
     */
    private static BaseReqBean getReqSurplusData(int userId, int serviceId) {
        BaseReqBean reqBean = new BaseReqBean();
        VideoBean videoBean = new VideoBean();
        videoBean.setUser_id_buy(userId);
        videoBean.setService_id(serviceId);
        reqBean.setParam(videoBean);
        reqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.REMAIN_MINUTE_GET_USER_ID_SRV_ID));
        return reqBean;
    }

    public static void loadData(final FragmentActivity context, final SubDetailsBean subjectBean) {
        // Both reads come from the app cache; user info must be present, since its id is read at
        // once below, while a missing config is handled later.
        final UserInfoBean infoBean = (UserInfoBean) ACache.getInstance(context).getObject(AppConstants.KEY_USER_INFO);
        final ConfigBean configBean = (ConfigBean) ACache.getInstance(context).getObject(AppConstants.KEY_CONFIG);
        getData(getReqSurplusData(infoBean.getUser_id(), subjectBean.getService_id()))
                .subscribe(new Consumer<BaseRespBean>() {
                    @Override
                    public void accept(BaseRespBean baseBean) throws Exception {
                        if (baseBean.isOk()) {
                            final VideoBean bean = (VideoBean) baseBean.getData();
                            if (bean != null) {
                                if (bean.getRemain_minute() > 0) {
                                    ToastUtil.getInstance().show("你的上次消费的剩余时间还有" + bean.getRemain_minute() + "分钟");
                                }
                                // The server's bean is kept and overwritten with pricing from the
                                // service details, with price and diamond_qty both set to its
                                // diamond quantity.
                                bean.setCharge_unit(subjectBean.getCharge_unit());
                                bean.setPrice(subjectBean.getDiamond_qty());
                                bean.setDiamond_qty(subjectBean.getDiamond_qty());
                                bean.setUser_id_buy(infoBean.getUser_id());
                                bean.setUser_id_sell(subjectBean.getUser().getUser_id());
                                // Without config nothing is launched.
                                if (configBean == null || configBean.getCfg() == null) {
                                }
                                else if (configBean.getCfg().is_video_talk()) {//接口视频请求开关是否打开
                                    // With video enabled in config, a banned user sees the ban
                                    // reason in a dialog and starts an audio call only by
                                    // confirming it, and any other user starts a video call; with
                                    // it disabled, every call is audio.
                                    if (infoBean.is_video_disable()) {
                                        CircleDialogUtil.onChooseDialog(context, infoBean.getVideo_disable_reason(),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        AVChatLauncher.launch(context, subjectBean.getUser().getUser_no(), bean, AVChatType.AUDIO);//视频被禁止转为音频
                                                    }
                                                }, null);
                                    }
                                    else {
                                        AVChatLauncher.launch(context, subjectBean.getUser().getUser_no(), bean, AVChatType.VIDEO);//视频没问题的情况
                                    }
                                }
                                else {//接口视频共开请求关闭
                                    AVChatLauncher.launch(context, subjectBean.getUser().getUser_no(), bean, AVChatType.AUDIO);//音频呼叫
                                }
                            }
                        }
                        else {
                            // A not-OK response only shows the server's message.
                            ToastUtil.getInstance().show(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The request failed, so no call is started.
                    }
                });
    }

    /**
     * 视频聊天 私聊  计费部分
     */
    public static l<BaseRespBean> getChargeData(BaseReqBean subjectBean) {
        // Same client setup as getData, plus setMode(0), with the response parsed with
        // UserInfoBean as its data type.
        return HttpClient.create()
                .addInterceptor(new NetworkInterceptor())
                .baseUrl(AppConstants.BASE_PATH)//service 服务基础路径
                .path("/")//服务加载资源
                .build()
                .setMode(0)
                .request(subjectBean, new a_2<BaseRespBean<UserInfoBean>>() {
                }.getType());
    }


    /**
     * isSend true selects the consume-amount action and false the heartbeat action; the given bean
     * is the param as is.
     */
    public static BaseReqBean getReqData(VideoBean videoBean, boolean isSend) {
        BaseReqBean reqBean = new BaseReqBean();
        reqBean.setParam(videoBean);
        if (isSend)
            reqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.TALKING_CONSUME_AMOUNT));
        else {
            reqBean.setAct(ActionUtil.getActionBean(ActionUtil.Module.SERVICE, ActionUtil.TALKING_CONSUME_HEARTBEAT));
        }
        return reqBean;
    }

}
