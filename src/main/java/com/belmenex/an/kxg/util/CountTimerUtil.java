/*
 * Drives a countdown button: while the countdown runs the TextView is not clickable and shows the
 * remaining seconds, and when it ends the text switches to a resend label and clicks are
 * re-enabled.
 */
package com.belmenex.an.kxg.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.belmenex.an.kxg.R;

public class CountTimerUtil extends CountDownTimer {
    /**
     * 点击了
     */
    private boolean isClick;
    /**
     * view
     */
    private TextView mTv;

    public CountTimerUtil(TextView textView, long millisInFuture, long countDownInterval) {
        //millisInFuture表示总时长,countDownInterval表示间隔时间
        super(millisInFuture, countDownInterval);
        mTv = textView;
    }

    /**
     * 计时过程
     */
    @Override
    public void onTick(long millisUntilFinished) {
        //防止计时过程中重复点击
        isClick = true;
        mTv.setClickable(false);
        // Integer division truncates, so 59800 ms shows as 59.
        mTv.setText(millisUntilFinished / 1000 + "秒");
        mTv.setBackgroundResource(R.drawable.but_code);
    }


    /**
     * True from the first tick until onFinish, and false before the timer starts.
     */
    public boolean isClick() {
        return isClick;
    }

    //计时完毕时触发
    @Override
    public void onFinish() {
        isClick = false;
        mTv.setText("重新发送");
        mTv.setClickable(true);
        mTv.setBackgroundResource(R.drawable.but_code);
    }
}
