/*
 * Starts an outgoing call after a server check and a local balance check. It reads the user's own
 * profile from ACache, then posts the buyer, seller and subject type to the can-dial action. In
 * onNext it stops on an error reply, and it sends a non-secretary with no remaining minutes and
 * too few diamonds to recharge. Otherwise it copies the snapshot interval from the cached config
 * into the VideoBean and launches AVChatActivity, offering an audio call when video is disabled
 * for this user.
 */
package com.belmenex.an.kxg.chat.avchat.configs;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.http.ResultSubscriber;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.belmenex.an.kxg.api.ActionNames;
import com.belmenex.an.kxg.api.ApiRequest;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.VideoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.chat.avchat.ui.activity.AVChatActivity;
import com.belmenex.an.kxg.util.CircleDialogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import zzr.com.common.util.ACache;
import zzr.com.common.util.ToastUtil2;

/**
 * 发起音视频通话: asks the server whether the user may call (can_dial_by_user_no), checks the
 * balance, then opens the call screen.
 */
public class AVChatHelper {

    /**
     * subjectType is the service's subject type ("video" or "audio").
     */
    public static void outCallAVChat(final FragmentActivity activity, String selfUserNo, final String targetUserNo, String subjectType) {
        // The cached profile supplies user_type, diamond_qty and the video-disable fields; with no
        // cached profile the method returns without sending a request or giving any feedback.
        final UserInfoBean infoBean = (UserInfoBean) ACache.get(activity).getAsObject(AppConstant.userInfoKey);
        if (infoBean == null) {
            return;
        }
        // Anything other than AppConstant.videoTypeKey, including null, becomes an audio call.
        final AVChatType type = AppConstant.videoTypeKey.equals(subjectType) ? AVChatType.VIDEO : AVChatType.AUDIO;
        Map<String, String> param = new HashMap<>();
        // selfUserNo goes in as the buyer and targetUserNo as the seller; infoBean is not used for
        // these keys.
        param.put("user_no_buy", selfUserNo);
        param.put("user_no_sell", targetUserNo);
        param.put("subject_type", subjectType);
        // The anonymous TypeToken subclass keeps BaseRespBean<VideoBean> at runtime, so the reply
        // is parsed with its data typed as VideoBean.
        ApiRequest.request(ApiRequest.createRequest(param,
                ActionNames.createActionBean(ActionNames.ModuleNames.serviceModule, ActionNames.canDialByUserNo)),
                new TypeToken<BaseRespBean<VideoBean>>() {})
                .subscribe(new ResultSubscriber<BaseRespBean<VideoBean>>() {
                    // onStart and onCompleted do nothing; the result is handled entirely in onNext
                    // and onFail.
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                        // The failure text is only shown as a toast; no call screen opens.
                        ToastUtil2.getInstance().show(errorMessage);
                    }

                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    public void onNext(BaseRespBean<VideoBean> resp) {
                        final VideoBean videoBean = resp.getData();
                        // A non-zero code and a missing data object both end here, with the
                        // server's message as the toast.
                        if (!resp.isOk() || videoBean == null) {
                            ToastUtil2.getInstance().show(resp.getMessage());
                            return;
                        }
                        //秘书电话不消耗钻石; otherwise prepaid minutes or enough diamonds for one unit
                        if (!AppConstant.secretary.equals(infoBean.getUser_type()) && videoBean.getRemain_minute() <= 0
                                && (infoBean.getDiamond_qty() <= 0 || infoBean.getDiamond_qty() < videoBean.getDiamond_qty())) {
                            // For example, a normal user with remain_minute 0, a balance of 5 and
                            // a price of 10 gets the recharge dialog; with a balance of 10 the
                            // call goes ahead, and with remain_minute 3 the balance is not checked
                            // at all.
                            CircleDialogUtil.startRecharge(activity);
                            return;
                        }
                        // Minutes left from an earlier purchase are reported but never block the
                        // call.
                        if (videoBean.getRemain_minute() > 0) {
                            ToastUtil2.getInstance().show("你的上次消费的剩余时间还有" + videoBean.getRemain_minute() + "分钟");
                        }
                        // hasCfg is false when the config is missing from the cache or has no cfg,
                        // and every config-based branch below then falls back.
                        ConfigBean configBean = (ConfigBean) ACache.get(activity).getAsObject(AppConstant.configKey);
                        boolean hasCfg = configBean != null && configBean.getCfg() != null;
                        // Only a positive interval is copied; zero, a negative value or a missing
                        // config gives -1. For example, an interval of 30 gives 30, and an
                        // interval of 0 gives -1.
                        videoBean.setShotTime(hasCfg && configBean.getCfg().getSnapshot_interval() > 0
                                ? configBean.getCfg().getSnapshot_interval() : -1);
                        // 视频被禁止转为音频
                        if (type == AVChatType.VIDEO && hasCfg && configBean.getCfg().is_video_talk() && infoBean.is_video_disable()) {
                            // The switch to audio needs all three conditions: a video request, a
                            // config with is_video_talk true, and this user's is_video_disable
                            // flag set; the dialog shows video_disable_reason.
                            CircleDialogUtil.onChooseDialog(activity, infoBean.getVideo_disable_reason(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming the dialog launches with AVChatType.AUDIO in
                                    // place of the requested type, reusing the videoBean whose
                                    // shot time is already set.
                                    AVChatActivity.launch(activity, targetUserNo, AVChatType.AUDIO.getValue(), 1, videoBean);
                                }
                            }, null);
                        } else {
                            // The normal path: the type chosen at the start, VIDEO or AUDIO, goes
                            // to the call screen unchanged.
                            AVChatActivity.launch(activity, targetUserNo, type.getValue(), 1, videoBean);
                        }
                    }
                });
    }
}
