/*
 * Shows a titled screen with audio and video switches; init is empty, so the switches keep their
 * layout state and no code here reads them.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.SwitchCompat;

import butterknife.BindView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.UiActivity;

public class DisturbActivity extends UiActivity {
    @BindView(R.id.disturb_audio) SwitchCompat disturbAudio;
    @BindView(R.id.disturb_video) SwitchCompat disturbVideo;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("免打扰");

    }

    @Override
    public int getLayout() {
        return R.layout.activity_disturb;
    }

    @Override
    public void init() {

    }
}
