/*
 * Countdown timer without a view: each tick marks it running and records the whole seconds left as
 * text, for callers to poll through getTime and isClick.
 */
package com.belmenex.an.kxg.util;

import android.os.CountDownTimer;

/**
 * 时间设定
 * 游戏中用到
 */
public class GameClickUtil extends CountDownTimer {
    /**
     * 点击了
     */
    private boolean isClick;

    private String time;

    public GameClickUtil(long millisInFuture, long countDownInterval) {
        //millisInFuture表示总时长,countDownInterval表示间隔时间
        super(millisInFuture, countDownInterval);

    }

    /**
     * 计时过程
     */
    @Override
    public void onTick(long millisUntilFinished) {
        //防止计时过程中重复点击
        isClick = true;
        // Null until the first tick and unchanged by onFinish, so it keeps the last value
        // recorded.
        time = String.valueOf(millisUntilFinished / 1000);
    }


    public boolean isClick() {
        return isClick;
    }

    public String getTime() {
        return time;
    }

    //计时完毕时触发
    @Override
    public void onFinish() {
        isClick = false;
    }
}
