/*
 * Full-screen press-and-hold video recorder that hands the recorded file's path back to the
 * activity that launched it. onCreate sets up a VideoRecorder with an output directory, a random
 * .mp4 name and the preview surface, then wires the controls. Pressing the record button starts
 * recording and a Handler loop that counts 100 ms ticks in recordTime and shows them on the
 * progress bar. Sliding up arms a cancel, and releasing stops, cancels or saves depending on that
 * flag and on recordTime. After a save, the send view offers a retake, which resets the recorder,
 * or a send, which returns the path through setResult and finishes.
 */
package com.belmenex.an.kxg.ui.converse.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.video.VideoRecorder;
import com.belmenex.an.kxg.chat.widget.VideoProgressBar;
import com.belmenex.an.kxg.chat.widget.VideoSendView;

import java.util.UUID;

public class VideoRecorderActivity extends AppCompatActivity {

    private VideoRecorder videoRecorder;
    private int recordTime;

    /**
     * Extra key under which sendListener returns the file path; the caller reads its result with
     * this same key.
     */
    public static String videoPath="video_path";

    private VideoProgressBar progressBar;

    private TextView tipText;
    private TextView pressButton;
    private VideoSendView sendView;
    private RelativeLayout recordLayout;
    private RelativeLayout switchButton;

    /**
     * The caller receives RESULT_OK with the path in onActivityResult for requestCode; closing
     * without sending, as the close button does, leaves the default RESULT_CANCELED.
     */
    public static void start(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, VideoRecorderActivity.class), requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.main_surface_view);


        videoRecorder = new VideoRecorder(this);

        videoRecorder.setRecordMode(1);
        videoRecorder.setOutputDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        videoRecorder.setFileName(UUID.randomUUID() +".mp4");
        videoRecorder.setSurfaceView(surfaceView);
        sendView = (VideoSendView) findViewById(R.id.view_send);
        tipText = (TextView) findViewById(R.id.tv_info);
        pressButton = (TextView) findViewById(R.id.main_press_control);
        pressButton.setOnTouchListener(touchListener);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sendView.returnLayout.setOnClickListener(resetListener);
        sendView.selectLayout.setOnClickListener(sendListener);

        recordLayout = (RelativeLayout) findViewById(R.id.record_layout);

        switchButton = (RelativeLayout) findViewById(R.id.btn_switch);
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoRecorder.switchCamera();
            }
        });

        progressBar = (VideoProgressBar) findViewById(R.id.main_progress_bar);
        progressBar.setOnProgressEndListener(progressEndListener);
        progressBar.setCancel(true);

    }
    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setCancel(true);
    }

    /**
     * removeMessages comes first so that a tick left from an earlier take cannot run a second loop
     * alongside the new one; the first tick is sent without delay, so the bar shows 0 at once.
     */
    private void startRecord() {
        startPressAnim();
        recordTime = 0;
        handler.removeMessages(0);
        handler.sendMessage(handler.obtainMessage(0));
    }
    private boolean isCancelled = false;

    /**
     * Only ACTION_DOWN returns true, and that is what makes Android send the gesture's later MOVE
     * and UP events to this listener.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean consumed = false;
            int action = event.getAction();
            switch (v.getId()) {
                case R.id.main_press_control:
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            videoRecorder.startRecording();
                            startRecord();
                            consumed = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // getY is relative to the button, so negative values lie above its top
                            // edge: y = -25 gives realMoveY 25, which is above 10 and arms the
                            // cancel, while y = 5 gives -5 and clears it. The flag is recomputed
                            // on every move, so sliding back down undoes the cancel.
                            float currentY = event.getY();

                            float realMoveY = 0 - currentY;
                            if (realMoveY > 10) {
                                isCancelled = true;
                            } else {
                                isCancelled = false;
                            }
                            updateCancelTip();
                            break;
                        case MotionEvent.ACTION_UP:
                            // With 100 ms per tick, a recordTime below 10 means under about one
                            // second: 0 ticks stops without cancelling or saving, 7 ticks cancels
                            // with a too-short toast, and 25 ticks saves and opens the send view.
                            if (!isCancelled) {
                                if (recordTime == 0) {
                                    // 没启动
                                    stopRecord(false);
                                } else if (recordTime < 10) {
                                    // 时间太短
                                    videoRecorder.cancelRecording();
                                    Toast.makeText(VideoRecorderActivity.this, "时间太短", Toast.LENGTH_SHORT).show();
                                    stopRecord(false);
                                } else {
                                    videoRecorder.saveRecording();
                                    stopRecord(true);
                                }
                            } else {
                                videoRecorder.cancelRecording();
                                Toast.makeText(VideoRecorderActivity.this, "取消保存", Toast.LENGTH_SHORT).show();
                                stopRecord(false);
                            }
                    }
                    break;
            }
            return consumed;
        }
    };

    /**
     * Runs when the bar reaches its end; it saves without calling stopRecord, and a later
     * ACTION_UP still runs its own branch.
     */
    VideoProgressBar.OnProgressEndListener progressEndListener = new VideoProgressBar.OnProgressEndListener() {

        @Override
        public void onEnd() {
            // 进度条走完时结束并保存录制
            progressBar.setCancel(true);
            videoRecorder.saveRecording();
        }
    };

    private void updateCancelTip() {
        if (isCancelled) {
            tipText.setText("松手取消");
        } else {
            tipText.setText("上滑取消");
        }
    }

    /**
     * Each tick shows recordTime on the bar and, while the recorder reports recording, increments
     * it and schedules the next tick 100 ms later; once recording stops, the loop ends after its
     * last update. Because it is built as a field, it uses the main thread's looper.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressBar.setProgress(recordTime);
                    if (videoRecorder.isRecording()) {
                        recordTime++;
                        handler.sendMessageDelayed(handler.obtainMessage(0), 100);
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Teardown shared by every release path. The flag is true only after saveRecording, and then
     * the record controls are hidden and the send view is shown so the user can send or retake.
     */
    private void stopRecord(boolean shortThanOneSec) {

        endPressAnim();
        progressBar.setCancel(true);
        recordTime = 0;
        handler.removeMessages(0);
        tipText.setText("长按录制");
        if (shortThanOneSec) {
            recordLayout.setVisibility(View.GONE);
            sendView.show();
        }

    }

    /**
     * 开始长按动画
     */
    private void startPressAnim() {
        AnimatorSet set = new AnimatorSet();
        Animator sbX = ObjectAnimator.ofFloat(pressButton, "scaleX", 1, 0.5f);
        Animator sbY = ObjectAnimator.ofFloat(pressButton, "scaleY", 1, 0.5f);
        Animator sX = ObjectAnimator.ofFloat(progressBar, "scaleX", 1, 1.3f);
        Animator sY = ObjectAnimator.ofFloat(progressBar, "scaleY", 1, 1.3f);
        set.playTogether(sbX, sbY, sX, sY);
        set.setDuration(250).start();
    }

    /**
     * 终止长按动画
     */
    private void endPressAnim() {
        // Starts from the exact end values of startPressAnim, so if that animation is still
        // running the views jump to 0.5 and 1.3 before easing back to 1.
        AnimatorSet set = new AnimatorSet();
        Animator sbX = ObjectAnimator.ofFloat(pressButton, "scaleX", 0.5f, 1);
        Animator sbY = ObjectAnimator.ofFloat(pressButton, "scaleY", 0.5f, 1);
        Animator sX = ObjectAnimator.ofFloat(progressBar, "scaleX", 1.3f, 1);
        Animator sY = ObjectAnimator.ofFloat(progressBar, "scaleY", 1.3f, 1);
        set.playTogether(sbX, sbY, sX, sY);
        set.setDuration(250).start();
    }

    private View.OnClickListener resetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendView.hide();
            recordLayout.setVisibility(View.VISIBLE);
            videoRecorder.resetRecording();
        }
    };

    private View.OnClickListener sendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The path is read before finish; RESULT_OK with the path under videoPath goes to the
            // caller's onActivityResult.
            final String path = videoRecorder.getVideoPath();

            sendView.hide();
            recordLayout.setVisibility(View.VISIBLE);

            Intent intent=new Intent();
            intent.putExtra(videoPath,path);
            setResult(RESULT_OK,intent);
            finish();
        }
    };

}
