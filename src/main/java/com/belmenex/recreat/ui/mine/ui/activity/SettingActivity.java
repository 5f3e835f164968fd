/*
 * Settings screen. Two switches control message notifications and a video setting, and each state
 * is saved in SharedUtil preferences. Other rows open the password reset, version check, host
 * authentication and bank card screens. init loads both stored flags into fields that the toggle
 * methods later flip, so init must run before any click is handled. Logout first shows a
 * two-choice dialog; either choice signs out of the messaging service, clears the login flag and
 * opens a login screen.
 */
package com.belmenex.recreat.ui.mine.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.belmenex.an.kxg.R;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.UserInfoBean;
import com.belmenex.recreat.ui.main.activity.LoginActivity;
import com.belmenex.recreat.ui.main.activity.LoginInputActivity;
import com.belmenex.recreat.ui.mine.helper.VideoHelper;
import com.belmenex.recreat.util.CircleDialogUtil;
import com.belmenex.recreat.util.SharedUtil;

import zzr.com.common.base.UiActivity;

public class SettingActivity extends UiActivity {

    @BindView(R.id.setting_msg_switch)
    SwitchCompat mMsgSwitch;
    @BindView(R.id.setting_msg_remind)
    RelativeLayout mMsgRemind;
    @BindView(R.id.setting_msg_video_switch)
    SwitchCompat mVideoSwitch;
    @BindView(R.id.setting_msg_disturb)
    RelativeLayout mVideoDisturb;
    @BindView(R.id.setting_account_reset)
    TextView mAccountReset;
    @BindView(R.id.setting_about_checkup)
    TextView mAboutCheck;
    @BindView(R.id.setting_logout)
    TextView mLogout;
    @BindView(R.id.setting_host_auth)
    TextView mHostAuth;
    @BindView(R.id.setting_host_card)
    TextView mHostCard;

    /**
     * Read from the cache in init and handed to VideoHelper.
     */
    UserInfoBean userInfo;
    VideoHelper videoHelper;

    /**
     * These fields mirror what each switch shows; init replaces the defaults with the stored
     * values.
     */
    boolean msgEnabled = true;
    boolean videoEnabled = true;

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
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstants.USER_INFO);
        // Defaults to true when nothing is stored, so notifications start out on.
        msgEnabled = (Boolean) SharedUtil.getInstance(this).get(AppConstants.MSG_REMIND, true);
        mMsgSwitch.setChecked(msgEnabled);
        // the stored video value is the inverse of the switch state
        videoEnabled = (Boolean) SharedUtil.getInstance(this).get(AppConstants.VIDEO_DISTURB, true);
        // Example: a stored true (or a missing value) makes the switch show off, while a stored
        // false makes it show on.
        videoEnabled = !videoEnabled;
        mVideoSwitch.setChecked(videoEnabled);
        videoHelper = new VideoHelper(userInfo);
    }

    /**
     * Unlike toggleMsg, this saves and sends the current value before flipping it, which keeps the
     * stored value the inverse of the switch. For example, with the switch on (videoEnabled true),
     * it stores true, calls videoHelper with true, then shows off, matching how init reads a
     * stored true as off.
     */
    private void toggleVideo() {
        SharedUtil.getInstance(this).put(AppConstants.VIDEO_DISTURB, videoEnabled);
        videoHelper.call(videoEnabled);
        videoEnabled = !videoEnabled;
        mVideoSwitch.setChecked(videoEnabled);
    }

    /**
     * Flips the value first, then stores and applies it, so the stored flag always equals the
     * switch state.
     */
    private void toggleMsg() {
        msgEnabled = !msgEnabled;
        mMsgSwitch.setChecked(msgEnabled);
        SharedUtil.getInstance(this).put(AppConstants.MSG_REMIND, msgEnabled);
        NIMClient.toggleNotification(msgEnabled);
    }

    @OnClick({R.id.setting_msg_remind, R.id.setting_host_auth, R.id.setting_host_card, R.id.setting_msg_switch, R.id.setting_msg_disturb, R.id.setting_msg_video_switch, R.id.setting_account_reset, R.id.setting_about_checkup, R.id.setting_logout})
    public void onViewClicked(View view) {
        // Each row and the switch inside it share a case, so tapping either one runs the same
        // toggle.
        switch (view.getId()) {
            case R.id.setting_msg_remind:
            case R.id.setting_msg_switch:
                toggleMsg();
                break;
            case R.id.setting_msg_disturb:
            case R.id.setting_msg_video_switch:
                toggleVideo();
                break;
            case R.id.setting_account_reset:
                // 重置密码
                start(ResetPassActivity.class);
                break;
            case R.id.setting_about_checkup:
                start(UpdateAppActivity.class);
                break;
            case R.id.setting_logout:
                // 退出登录
                CircleDialogUtil.onButtonDialog(this, new String[]{"切换帐户", "退出账号"}, logoutListener);
                break;
            case R.id.setting_host_auth:
                // 进入主播认证页面 HostAuthActivity
                start(HostAuthActivity.class);
                break;
            case R.id.setting_host_card:
                // 进入绑定银行卡页面 HostBankActivity
                start(HostBankActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sign-out and clearing the login flag happen before the position switch, so they run for
     * whichever item is picked.
     */
    AdapterView.OnItemClickListener logoutListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NIMClient.getService(AuthService.class).logout();
            SharedUtil.getInstance(SettingActivity.this).put(AppConstants.IS_LOGIN, false);
            switch (position) {
                case 0:
                    // 切换帐户
                    startNewTask(LoginInputActivity.class);
                    break;
                case 1:
                    // 退出账号
                    startNewTask(LoginActivity.class);
                    break;
                default:
                    break;
            }
        }
    };
}
