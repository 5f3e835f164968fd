/*
 * Settings screen with four on/off options and entries that open other screens. init reads the
 * message-notification flag from SharedUtil and the video, audio and push flags from the cached
 * UserInfoBean, then sets each switch. A tap on an option's row or on its switch flips a private
 * flag, updates the switch, saves the value and reports it. The message flag goes to SharedUtil
 * and NIMClient; the other three go into the cached user and through MineSettingHelper with the
 * user id. The remaining entries open screens or log out.
 */
package com.belmenex.an.kxg.ui.mine.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.ui.main.activity.LoginActivity;
import com.belmenex.an.kxg.ui.main.activity.RegisterActivity;
import com.belmenex.an.kxg.ui.mine.helper.MineSettingHelper;
import com.belmenex.an.kxg.util.SharedUtil;

import zzr.com.common.util.StringUtil;

/**
 * 设置页面
 */

public class SettingActivity extends UiActivity {

    @BindView(R.id.setting_msg_switch)
    SwitchCompat mMsgSwitch;
    @BindView(R.id.setting_msg_remind)
    RelativeLayout mMsgRemind;
    @BindView(R.id.setting_video_disturb)
    RelativeLayout mVideoDisturb;
    @BindView(R.id.setting_msg_video_switch)
    SwitchCompat mVideoSwitch;
    @BindView(R.id.setting_push_user)
    RelativeLayout mPushUser;
    @BindView(R.id.setting_push_user_switch)
    SwitchCompat mPushUserSwitch;
    @BindView(R.id.setting_about_checkup)
    TextView mAboutCheck;
    @BindView(R.id.setting_logout)
    TextView mLogout;
    @BindView(R.id.setting_host_auth)
    TextView mHostAuth;
    @BindView(R.id.setting_host_card)
    TextView mHostCard;
    @BindView(R.id.setting_host_black)
    TextView mHostBlack;
    @BindView(R.id.setting_audio_switch)
    SwitchCompat mAudioSwitch;
    @BindView(R.id.setting_audio_disturb)
    RelativeLayout mAudioDisturb;

    /**
     * These mirror the switches; each toggle flips its flag and pushes it to the switch, so the
     * flag, not the switch, decides the new value.
     */
    private boolean msgNotifyEnabled;
    private boolean videoDisturbEnabled;
    private boolean pushUserEnabled;
    private UserInfoBean userInfo;
    private boolean audioDisturbEnabled;

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        setBackIcon(R.drawable.icon_back);
        setTitle("设置");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        // The cached user must exist here; every toggle except the message one writes back into
        // it.
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        // Defaults to enabled when nothing has been stored yet.
        msgNotifyEnabled = (boolean) SharedUtil.getInstance(this).get(AppConstant.isMsgRemind, true);
        mMsgSwitch.setChecked(msgNotifyEnabled);
        videoDisturbEnabled = userInfo.is_rcv_video();
        mVideoSwitch.setChecked(videoDisturbEnabled);
        pushUserEnabled = userInfo.isIs_rcv_push();
        mPushUserSwitch.setChecked(pushUserEnabled);
        audioDisturbEnabled = userInfo.is_rcv_audio();
        mAudioSwitch.setChecked(audioDisturbEnabled);
    }

    private void toggleAudioDisturb() {
        audioDisturbEnabled = !audioDisturbEnabled;
        mAudioSwitch.setChecked(audioDisturbEnabled);
        // Written into userInfo and re-cached so the next init shows the new value, then sent with
        // the user id.
        userInfo.setIs_rcv_audio(audioDisturbEnabled);
        mACache.put(AppConstant.userInfoKey, userInfo);
        MineSettingHelper.loadAudioDisturb(audioDisturbEnabled, userInfo.getUser_id());
    }

    private void toggleVideoDisturb() {
        videoDisturbEnabled = !videoDisturbEnabled;
        mVideoSwitch.setChecked(videoDisturbEnabled);
        userInfo.setIs_rcv_video(videoDisturbEnabled);
        mACache.put(AppConstant.userInfoKey, userInfo);
        MineSettingHelper.loadVideoDisturb(videoDisturbEnabled, userInfo.getUser_id());
    }

    /**
     * Unlike the other toggles, this value is kept only in SharedUtil on the device and applied by
     * switching NIMClient notifications.
     */
    private void toggleMsgNotify() {
        msgNotifyEnabled = !msgNotifyEnabled;
        mMsgSwitch.setChecked(msgNotifyEnabled);
        SharedUtil.getInstance(this).put(AppConstant.isMsgRemind, msgNotifyEnabled);
        NIMClient.toggleNotification(msgNotifyEnabled);
    }

    /**
     * Same pattern as the audio and video toggles, reported through MineSettingHelper.push.
     */
    private void togglePushUser() {
        pushUserEnabled = !pushUserEnabled;
        mPushUserSwitch.setChecked(pushUserEnabled);
        userInfo.setIs_rcv_push(pushUserEnabled);
        mACache.put(AppConstant.userInfoKey, userInfo);
        MineSettingHelper.push(pushUserEnabled, userInfo.getUser_id());
    }

    @OnClick({R.id.setting_msg_remind, R.id.setting_video_disturb, R.id.setting_push_user,
            R.id.setting_about_checkup, R.id.setting_host_auth, R.id.setting_host_black, R.id.setting_logout,
            R.id.setting_host_card,
            R.id.setting_msg_switch, R.id.setting_push_user_switch, R.id.setting_msg_video_switch,
            R.id.setting_audio_switch, R.id.setting_audio_disturb})
    public void onViewClicked(View view) {
        // Each row shares a case with its switch, so a tap on either flips the setting once;
        // setChecked inside the toggle keeps the switch in step with the flag.
        switch (view.getId()) {
            case R.id.setting_msg_remind:
            case R.id.setting_msg_switch:
                toggleMsgNotify();
                break;
            case R.id.setting_video_disturb:
            case R.id.setting_msg_video_switch:
                toggleVideoDisturb();
                break;
            case R.id.setting_audio_disturb:
            case R.id.setting_audio_switch:
                toggleAudioDisturb();
                break;
            case R.id.setting_push_user:
            case R.id.setting_push_user_switch:
                togglePushUser();
                break;
            case R.id.setting_about_checkup:
                start(UpdateAppActivity.class);
                break;
            case R.id.setting_host_auth:
                start(HostAuthActivity.class);
                break;
            case R.id.setting_host_black:
                start(BlackActivity.class);
                break;
            case R.id.setting_host_card:
                start(HostBankActivity.class);
                break;
            case R.id.setting_logout:
                // Logs out of NIMClient and clears the isLogin flag before startNewTask opens the
                // next screen.
                NIMClient.getService(AuthService.class).logout();
                SharedUtil.getInstance(this).put(AppConstant.isLogin, false);
                // A user with no phone number goes to RegisterActivity, and the break skips
                // LoginActivity; any other user goes to LoginActivity.
                if (StringUtil.isEmpty(userInfo.getTele_no())) {
                    startNewTask(RegisterActivity.class);
                    break;
                }
                startNewTask(LoginActivity.class);
                break;
        }
    }
}
