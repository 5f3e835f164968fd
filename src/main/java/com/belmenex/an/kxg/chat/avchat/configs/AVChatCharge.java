/*
 * Works out per-second billing, heartbeats and snapshot timing for a video call, driven by one
 * tick at a time through initTime and onShot. Only an outgoing call to a seller is billed:
 * videoCharge advances runSecond, and onDecide chooses between a charge and a heartbeat.
 * onPreCharging sets amount, and loadChargeData posts a request built by getVideoBean. Server
 * replies bump seq, shrink sumTime and update coins through the listener, or hang up. talkDuration
 * stays 0 until setTakeTime runs.
 */
package com.belmenex.an.kxg.chat.avchat.configs;

import android.util.Log;

import com.http.ResultSubscriber;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.bean.VideoBean;
import com.belmenex.an.kxg.bean.base.BaseRespBean;
import com.belmenex.an.kxg.chat.manager.AccountManager;
import com.belmenex.an.kxg.ui.subject.helper.VideoChatHelper;

import io.reactivex.disposables.Disposable;
import zzr.com.common.util.ToastUtil2;

@Deprecated
public class AVChatCharge {

    private int spanSecond = 60; //一分钟的秒数
    private int chargingSpan;    //计费单位（分钟）
    /**
     * Starts at -1 so the first tick brings it to 0.
     */
    private int runSecond = -1;  //0代表0秒
    private int endSecond = 0;  //上次扣费或心跳时的时间

    /**
     * Stays -1 until the prepaid minutes are used up, then holds the seconds run past that point.
     */
    private int premin = -1;
    private int shotStartSecond; //截图计数
    private int shotEndSecond = 0;
    private double amount;
    private int seq;
    private String csmtag;
    private int talkDuration; //通话时长
    private int sumTime;
    private int shotTime = -1;

    private UserInfoBean infoBean;
    private VideoBean videoBean;
    private AVChatChargeListener listener;

    private int surplus;

    /**
     * surplus is the remaining prepaid minutes, and chargingSpan and sumTime both start from the
     * charge unit. seq starts at 0.
     */
    public AVChatCharge(VideoBean videoBean, UserInfoBean userInfoBean, AVChatChargeListener listener) {
        this.videoBean = videoBean;
        this.listener = listener;
        this.infoBean = userInfoBean;
        surplus = videoBean.getRemain_minute();
        csmtag = videoBean.getCsm_tag();
        chargingSpan = videoBean.getCharge_unit();
        sumTime = videoBean.getCharge_unit();

        shotTime = videoBean.getShotTime();
        seq = 0;
    }

    /**
     * time must be "m:s". Other text makes parseInt or the index throw. min and second are passed
     * on but never used for billing. Only the outgoing-to-seller branch bills, and the other
     * branches only log.
     */
    public void initTime(String time, boolean isAnswer) {
        String[] split = time.split(":");
        int min = Integer.parseInt(split[0]);
        int second = Integer.parseInt(split[1]);
        Log.e("AVChatUI", "计费的");
        //拨打时，
        if (!isAnswer) {
            //拨打时，对方的ID是属主，正常计费，扣自己的金币
            if (videoBean.isIs_seller()) {
                Log.e("AVChatUI", "拨打时，对方是主播，扣自己的金币");
                videoCharge(min, second);
            } else {
                //拨打时，对方的ID不是属主，不做任何操作
                Log.e("AVChatUI", "拨打时， 对方不是主播，不做任何操作");
            }
        } else {
            //接听时，自己ID是属主，不做任何操作
            if (infoBean.isIs_seller()) {
                Log.e("AVChatUI", "接听时， 自己是主播，不做任何操作");
                //接听时，自己的ID不是属主
            } else {
                Log.e("AVChatUI", "接听时， 自己不是是主播，扣自己的金币");
            }
        }
    }

    /**
     * A shotTime of -1 turns snapshots off. The answering side waits 1.5 times as long: a shotTime
     * of 10 gives 10 + 5 = 15 ticks.
     */
    public void onShot(boolean isAnswer) {
        Log.e("AVChatUI", "截图的" + isAnswer);
        if (shotTime == -1) {
            return;
        }

        if (!isAnswer) {
            Log.e("AVChatUI", "拨打---shotTime = " + shotTime);
            screenShot(shotTime);
        } else {
            //接听时
            int plusShotTime = shotTime + (shotTime / 2);
            Log.e("AVChatUI", "接听---shotTime = " + shotTime);
            screenShot(plusShotTime);
        }
    }

    /**
     * Each call counts one tick. With an interval of 15, tick 15 gives 15 % 15 == 0, so it takes a
     * snapshot of the own account and moves shotEndSecond to 15. An interval of 0 makes the modulo
     * throw ArithmeticException.
     */
    private void screenShot(int shotTime) {
        shotStartSecond++;
        int second = shotStartSecond - shotEndSecond;
        Log.e("AVChatUI", "count = " + second);
        if (second % shotTime == 0) {
            AVChatManager.getInstance().takeSnapshot(AccountManager.getAccountId());
            shotEndSecond = shotStartSecond;
        }
    }

    private void videoCharge(int min, int second) {
        runSecond++;
        onDecide();
    }

    // 到计费周期时扣费，否则按心跳间隔发送心跳
    private void onDecide() {
        // With chargingSpan 1 and surplus 2, chargeSecond is 60 and surplusAttr is 120. Below 120
        // seconds premin stays -1, and -1 % 60 is -1, so only heartbeats go out. At 120 and at
        // 180, premin is 0 and 60, which triggers charges. On the first tick timeAdd is 0, so a
        // heartbeat is sent at once.
        int chargeSecond = spanSecond * chargingSpan;
        int surplusAttr = spanSecond * surplus;
        int timeAdd = runSecond - endSecond;

        if (surplusAttr - runSecond <= 0) {
            premin = runSecond - surplusAttr;
        }
        if (premin % chargeSecond == 0) {
            onPreCharging(true);
            // Resetting endSecond makes the heartbeat interval count from the last request of
            // either kind.
            endSecond = runSecond;
        } else if (timeAdd % AppConstant.countdownSeconds == 0) {
            onPreCharging(false);
            endSecond = runSecond;
        }
    }

    private void onPreCharging(boolean isCharge) {
        if (isCharge) {
            Log.d("AVChatUI", "扣费 ");
            if (videoBean != null) {
                // A charge sends the diamond quantity as its amount, and a heartbeat sends 0.
                amount = videoBean.getDiamond_qty();
            }
            // The flag given to loadChargeData is true for a charge and false for a heartbeat.
            loadChargeData(getVideoBean(), true);
        } else {
            amount = 0;
            Log.d("AVChatUI", "心跳 ");
            loadChargeData(getVideoBean(), false);
        }
    }

    /**
     * 加载计费数据
     */
    public void loadChargeData(VideoBean videoBean, boolean isHeart) {
        Log.d("AVChatUI", "Talk_no  =  " + videoBean.getTalk_no());
        // seq only moves on an OK reply, so each request carries the count of successful replies
        // so far.
        videoBean.setTalk_seq(seq);

        VideoChatHelper.getChargeData(VideoChatHelper.getReqHeartData(videoBean, isHeart))
                .subscribe(new ResultSubscriber<BaseRespBean>() {
                    Disposable disposable;

                    @Override
                    protected void onCompleted() {
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        this.disposable = disposable;
                    }

                    @Override
                    protected void onFail(String message) {
                        if (disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        // A failed request ends the call through the listener and shows the error
                        // message.
                        listener.onHangup();
                        ToastUtil2.getInstance().show(message);
                    }

                    @Override
                    public void onNext(BaseRespBean result) {
                        if (result.isOk()) {
                            seq++;
                            UserInfoBean data = (UserInfoBean) result.getData();
                            // Each OK reply subtracts the last sent duration, and setTakeTime uses
                            // the result to cap the next one.
                            sumTime = sumTime - talkDuration;
                            // Coins, csm tag and upgrades are applied only when the flag is true,
                            // that is, after a charge request.
                            if (data != null && isHeart) {
                                csmtag = data.getCsm_tag();
                                Log.d("AVChatUI", csmtag + "剩余金币" + data.getDiamond_qty());
                                listener.onUpdateDiamond(data.getDiamond_qty());

                                // 升级
                                if (data.isIs_upgrade_member()) {
                                    listener.onUpgradeVip(data);
                                }
                            }

                        } else {
                            listener.onHangup();
                            ToastUtil2.getInstance().show(result.getMessage());
                        }
                    }
                });
    }


    /**
     * charging is the heartbeat interval in whole minutes, so 90 seconds gives 1. If chargingSpan
     * is 5 and sumTime is 1, talkDuration becomes 1.
     */
    public void setTakeTime() {
        int charging = AppConstant.countdownSeconds / 60;
        if (charging > chargingSpan) {
            talkDuration = chargingSpan;
        } else {
            if (sumTime < charging) {
                talkDuration = sumTime;
            } else {
                talkDuration = charging;
            }
        }
    }

    /**
     * Builds a new bean for each request, copying only the fields the request sends plus the
     * current amount, talkDuration and csmtag. If videoBean is null, the returned bean is empty.
     */
    private VideoBean getVideoBean() {
        VideoBean videoBean1 = new VideoBean();
        if (videoBean != null) {
            videoBean1.setService_id(videoBean.getService_id());
            videoBean1.setUser_id_buy(videoBean.getUser_id_buy());
            videoBean1.setUser_id_sell(videoBean.getUser_id_sell());
            videoBean1.setCharge_unit(videoBean.getCharge_unit());
            videoBean1.setTalk_no(videoBean.getTalk_no());
            videoBean1.setPrice(amount);
            videoBean1.setDiamond_qty(amount);
            videoBean1.setTalk_duration(talkDuration);
            videoBean1.setCsm_tag(csmtag);
        }
        return videoBean1;
    }

    public interface AVChatChargeListener {
        void onHangup();

        void onUpdateDiamond(double amount);

        void onUpgradeVip(UserInfoBean userInfoBean);
    }
}
