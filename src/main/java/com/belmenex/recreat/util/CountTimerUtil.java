/*
 * A CountDownTimer that drives a resend-code TextView. While counting, it shows the remaining
 * whole seconds and blocks clicks; when finished, it restores the resend label and clicks.
 */
package com.belmenex.recreat.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.belmenex.an.kxg.R;

public class CountTimerUtil extends CountDownTimer {

    TextView mTv;

    /**
     * @param millisInFuture    表示以毫秒为单位 倒计时的总数
     * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
     */
    public CountTimerUtil(TextView tv, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTv = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTv.setClickable(false);
        // Integer division truncates, so 59999 ms left shows "59秒".
        mTv.setText(millisUntilFinished / 1000 + "秒");
        mTv.setBackgroundResource(R.drawable.but_code);
    }

    @Override
    public void onFinish() {
        mTv.setText("重新发送");
        mTv.setClickable(true);
        mTv.setBackgroundResource(R.drawable.but_code);
    }
}
