/*
 * Shows a simulated incoming video call. init plays the ringtone, prepares the video player from
 * the cached config, and opens a camera preview drawn over the video. Each ringtone completion
 * raises playCount, and when it reaches maxPlayCount startVideoCall plays the video, starts the
 * camera preview and the timer, and marks the user in shared preferences. Each timer tick is
 * compared with the free duration. Once it is reached, playback stops and a recharge dialog
 * appears. When the video ends, a recharge prompt opens. Pausing, going back or destroying the
 * screen releases the player, ringtone and camera.
 */
package com.belmenex.an.kxg.ui.subject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.media.VideoPlayer;
import com.belmenex.an.kxg.ui.mine.ui.activity.RechargeActivity;
import com.belmenex.an.kxg.ui.subject.helper.TollTimerHelper;
import com.belmenex.an.kxg.util.CameraUtil;
import com.belmenex.an.kxg.util.CircleDialogUtil;
import com.belmenex.an.kxg.util.SharedUtil;

import java.io.IOException;

import zzr.com.common.utils.StatusBarUtil;
import zzr.com.common.util.StringUtil;

/**
 * description：免费视频播放
 */
public class WelcomeVideoActivity extends UiActivity {

    /**
     * Key prefix for shared preferences; startVideoCall appends the user's user_no so each user
     * has a separate entry.
     */
    public static String tollVideoCount = "toll_video_count"; //收费播放次数

    @BindView(R.id.welcome_tip)
    TextView mTvTip;
    @BindView(R.id.welcome_surface_video)
    SurfaceView mSurfaceVideo;
    @BindView(R.id.welcome_surface_camera)
    SurfaceView mSurfaceCamera;
    @BindView(R.id.welcome_hang)
    Button mHang;
    @BindView(R.id.welcome_answer)
    Button mAnswer;

    private UserInfoBean userInfo;

    private String tag = "WelcomeVideo";

    private String videoUrl;
    private VideoPlayer videoPlayer;
    private MediaPlayer ringtonePlayer;
    private Camera camera;

    private TollTimerHelper timerHelper;

    /**
     * playCount starts at 1 for the first ring and rises by one per completion, so with a limit of
     * 4 the ringtone plays three times: completions give 2, 3 and then 4, which starts the call.
     */
    private int playCount = 1;
    private int maxPlayCount = 4;
    /**
     * Stays 0 unless the config supplies a video URL; with 0, any tick with a non-negative time
     * ends playback.
     */
    private int freeDuration = 0;

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WelcomeVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setStatusBar(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_welcome_video;
    }

    @Override
    public void init() {
        // The timer listener is attached before anything can start timing.
        timerHelper = new TollTimerHelper();
        timerHelper.setOnTimerListener(timerListener);
        userInfo = (UserInfoBean) mACache.getAsObject(AppConstant.userInfoKey);
        playRingtone();
        initVideo();
        openCamera();
    }

    // 播放来电铃声
    private void playRingtone() {
        ringtonePlayer = MediaPlayer.create(this, R.raw.avchat_ring);
        ringtonePlayer.start();
        ringtonePlayer.setOnCompletionListener(completionListener);
    }

    private void initVideo() {
        // videoUrl stays null when the config, its video entry or the URL is missing or empty, and
        // that value still goes to setVideoPath.
        ConfigBean configBean = (ConfigBean) mACache.getAsObject(AppConstant.configKey);
        if (configBean != null && configBean.getVideo() != null) {
            if (!StringUtil.isEmpty(configBean.getVideo().getUrl())) {
                freeDuration = configBean.getVideo().getFree_duration();
                videoUrl = configBean.getVideo().getUrl();
            }
        }
        videoPlayer = new VideoPlayer(mSurfaceVideo, null, null);
        videoPlayer.setVideoPath(videoUrl);
        videoPlayer.setVideoPlayerListener(playerListener);
    }

    private void openCamera() {
        // 获取前置摄像头
        camera = Camera.open(1);
        if (camera != null) {
            SurfaceHolder surfaceHolder = mSurfaceCamera.getHolder();
            // 设置风格为动态图
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // The camera is attached to the surface in surfaceCreated, once the surface exists.
            surfaceHolder.addCallback(surfaceCallback);

            Camera.Parameters parameters = camera.getParameters();
            // 设置预览照片的大小
            Camera.Size previewSize = CameraUtil.getCloselyPreSize(true,
                    mSurfaceCamera.getLayoutParams().width,
                    mSurfaceCamera.getLayoutParams().height,
                    parameters.getSupportedPreviewSizes());
            // The preview size is the supported size closest to the camera surface's layout width
            // and height.
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
            // 摄像头预览叠加在视频之上
            mSurfaceCamera.setZOrderMediaOverlay(true);
        }
    }

    private void startVideoCall() {
        ringtonePlayer.release();
        mTvTip.setVisibility(View.GONE);
        videoPlayer.play(); //视频播放
        if (camera != null) { //摄像头接收数据
            camera.startPreview();
        }
        timerHelper.startTiming(true, 1);
        // Stores 1 under the prefix plus user_no; userInfo must have been cached for this call to
        // work.
        SharedUtil.getInstance(this).put(tollVideoCount + userInfo.getUser_no(), 1);
    }

    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            playCount++;
            // On the third completion, playCount reaches 4 and the call starts; before that, the
            // ringtone is restarted if it is not already playing.
            if (playCount >= maxPlayCount) {
                startVideoCall();
            } else {
                if (!ringtonePlayer.isPlaying()) {
                    ringtonePlayer.start();
                }
            }
        }
    };

    TollTimerHelper.OnTimerListener timerListener = new TollTimerHelper.OnTimerListener() {
        @Override
        public void onSchedule(int time) {
            Log.d(tag, "schedule = " + time);
            // The order matters: the timer is cancelled and its count reset to 0 before the video
            // stops, so no further ticks can open the dialog again.
            if (time >= freeDuration) {
                timerHelper.onTimerCancel();
                timerHelper.setSchedule(0);
                videoPlayer.stop();
                showRechargeDialog();
            }
        }
    };

    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                Log.d(tag, "mCamera surfaceCreated");
                // 这个方法是将获取的数据显示在SurfaceView中
                camera.setPreviewDisplay(holder);
                // Rotates the camera preview by 90 degrees.
                camera.setDisplayOrientation(90);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    };

    VideoPlayer.VideoPlayerListener playerListener = new VideoPlayer.VideoPlayerListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // When the video plays to its end, the recharge prompt opens.
            CircleDialogUtil.startRecharge(WelcomeVideoActivity.this);
        }

        @Override
        public void onError(MediaPlayer mediaPlayer, int i, int i1) {
            videoPlayer.reset(true);
        }
    };

    // 会话余额不足，请前往充值
    private void showRechargeDialog() {
        // The dialog is skipped once the activity is finishing, since a late timer tick can arrive
        // after finish.
        if (!isFinishing()) {
            CircleDialogUtil.onChooseDialog(this,
                    "你的帐户余额不足，请前往充值",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The positive choice opens the recharge screen; the other choice
                            // closes this one.
                            start(RechargeActivity.class);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends the call. Because onDestroy and onBackPressed also call
        // releaseResources, it can run more than once. The ringtone and camera are nulled after
        // release so their blocks run only once, but videoPlayer.release runs on each call.
        releaseResources();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onBackPressed() {
        releaseResources();
        // Resources are released before the default back handling finishes the activity.
        super.onBackPressed();
    }

    private void releaseResources() {
        videoPlayer.release(); //视频释放资源
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
        if (camera != null) {
            // The preview is stopped before the camera is released, and the field is nulled so a
            // later call skips this block.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @OnClick({R.id.welcome_hang, R.id.welcome_answer})
    public void onViewClicked(View view) {
        // Only the hang-up button has a case; it closes the screen.
        switch (view.getId()) {
            case R.id.welcome_hang:
                finish();
                break;
        }
    }
}
