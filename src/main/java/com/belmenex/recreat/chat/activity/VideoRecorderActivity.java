/*
 * Full-screen screen that records a video while the user holds a press control, then offers retake
 * or send; send returns the file path to the calling activity. A press starts the recorder and a
 * 100 ms tick loop on the handler; release either cancels, drops a take under ten ticks, or stops
 * and shows the send view. elapsedTicks and cancelled are shared by the touch listener, the
 * handler and stopRecording, and the progress bar's end listener stops the recorder when the bar
 * completes.
 */
package com.belmenex.recreat.chat.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.belmenex.recreat.chat.media.VideoRecorder;
import com.belmenex.recreat.chat.widget.SendView;
import com.belmenex.recreat.chat.widget.VideoProgressBar;

import java.util.UUID;

public class VideoRecorderActivity extends AppCompatActivity {

    /**
     * Key of the result extra that holds the saved file's path; the caller reads the returned
     * Intent with the same key.
     */
    public static String EXTRA_VIDEO_PATH = "video_path";
    private VideoRecorder recorder;
    private VideoProgressBar progressBar;
    /**
     * Counts 100 ms ticks of the current take; the handler adds to it, and the release branches
     * read it before stopRecording sets it back to 0.
     */
    private int elapsedTicks;
    /**
     * Set during a move and read on release; it is reset on press, so each recording starts
     * uncancelled.
     */
    private boolean cancelled;
    private TextView infoText;
    private TextView pressControl;
    private SendView sendView;
    private RelativeLayout recordLayout;
    private RelativeLayout switchLayout;
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            final int action = event.getAction();
            switch (v.getId()) {
                case R.id.main_press_control:
                    switch (action) {
                        // Returning true here is what makes Android deliver the MOVE and UP events
                        // of this gesture to this listener.
                        case MotionEvent.ACTION_DOWN:
                            cancelled = false;
                            // The recorder starts before the tick loop so the first tick finds it
                            // recording; otherwise the loop would stop after one progress update.
                            recorder.startRecord();
                            startRecording();
                            handled = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            final float y = event.getY();
                            // oy is fixed at 0 and getY is relative to the pressed view, so this
                            // measures distance above the control's top edge: y = -15 gives 15 >
                            // 10 and cancels, while any point on the control gives false, so
                            // sliding back clears the flag.
                            final float oy = 0;
                            // sliding up more than 10px marks the recording as cancelled
                            cancelled = oy - y > 10;
                            updateHint();
                            break;
                        case MotionEvent.ACTION_UP:
                            if (cancelled) {
                                recorder.cancelRecord();
                                Toast.makeText(VideoRecorderActivity.this, "\u53d6\u6d88\u4fdd\u5b58", Toast.LENGTH_SHORT).show();
                                stopRecording(false);
                            } else {
                                // Zero ticks means none has counted yet; this branch makes no
                                // recorder call and only resets the controls.
                                if (elapsedTicks == 0) {
                                    stopRecording(false);
                                } else if (elapsedTicks < 10) {//防止录制时间过短
                                    // 1 to 9 ticks is under about one second at 100 ms per tick,
                                    // e.g. a 0.6 s hold gives about 6, so the take is dropped.
                                    recorder.cancelRecord();
                                    Toast.makeText(VideoRecorderActivity.this, "\u65f6\u95f4\u592a\u77ed", Toast.LENGTH_SHORT).show();
                                    stopRecording(false);
                                } else {
                                    // Ten or more ticks: the recorder stops and
                                    // stopRecording(true) hides the record controls and shows the
                                    // send view.
                                    recorder.stopRecord();
                                    stopRecording(true);

                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            return handled;
        }
    };


    /**
     * The recorder is stopped here but stopRecording is not called, so the controls stay scaled
     * and the send view only appears from the release path.
     */
    VideoProgressBar.ProgressEndListener progressEndListener = new VideoProgressBar.ProgressEndListener() {
        @Override
        public void onProgressEnd() {
            progressBar.setCancel(true);
            recorder.stopRecord();
        }
    };
    /**
     * Message 0 is a self-posting tick: each shows elapsedTicks on the bar, then, only while the
     * recorder reports recording, adds one and posts the next tick 100 ms later; the chain ends
     * after one last update once recording stops.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int elapsed = elapsedTicks;
                    progressBar.setProgress(elapsed);
                    if (recorder.isRecording()) {
                        elapsedTicks++;
                        sendMessageDelayed(handler.obtainMessage(0), 100);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private View.OnClickListener retakeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendView.hide();
            recordLayout.setVisibility(View.VISIBLE);
            recorder.resetRecord();
        }
    };
    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The path is read before the activity finishes and is returned under EXTRA_VIDEO_PATH
            // with RESULT_OK; the toast shows the same path.
            String path = recorder.getVideoPath();
            sendView.hide();
            recordLayout.setVisibility(View.VISIBLE);
            Toast.makeText(VideoRecorderActivity.this, "\u6587\u4ef6\u4ee5\u4fdd\u5b58\u81f3\uff1a" + path, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_VIDEO_PATH, path);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.main_surface_view);
        recorder = new VideoRecorder(this);
        //设置录制视频方向
        recorder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        //设置视频文件输出路径
        recorder.setOutputDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        //设置文件名称
        recorder.setFileName(UUID.randomUUID() + ".mp4");
        //设置surfaceview
        recorder.setSurfaceView(surfaceView);
        sendView = (SendView) findViewById(R.id.view_send);
        infoText = (TextView) findViewById(R.id.tv_info);
        pressControl = (TextView) findViewById(R.id.main_press_control);
        pressControl.setOnTouchListener(touchListener);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoRecorderActivity.this.finish();
            }
        });
        sendView.retakeButton.setOnClickListener(retakeClickListener);
        sendView.sendButton.setOnClickListener(sendClickListener);
        recordLayout = (RelativeLayout) findViewById(R.id.record_layout);
        switchLayout = (RelativeLayout) findViewById(R.id.btn_switch);
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换前后摄像头
                recorder.switchCamera();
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

    private void startRecording() {
        scaleUpControls();
        elapsedTicks = 0;
        // Clearing pending ticks first keeps a single tick chain; a second chain would count twice
        // as fast and let a short take pass the ten-tick check.
        handler.removeMessages(0);
        handler.sendMessage(handler.obtainMessage(0));
    }

    private void updateHint() {
        if (cancelled) {
            infoText.setText("\u677e\u624b\u53d6\u6d88");
        } else {
            infoText.setText("\u4e0a\u6ed1\u53d6\u6d88");
        }
    }

    /**
     * Removing message 0 ends the tick loop even if the recorder still reports recording, and the
     * count goes back to 0 for the next press.
     */
    private void stopRecording(boolean save) {
        scaleDownControls();
        progressBar.setCancel(true);
        elapsedTicks = 0;
        handler.removeMessages(0);
        infoText.setText("\u957f\u6309\u5f55\u5236");
        if (save) {
            recordLayout.setVisibility(View.GONE);
            sendView.show();
        }
    }

    /**
     * Shrinks the control to half and grows the bar to 1.3 times over 250 ms; scaleDownControls
     * animates from exactly these values back to 1, so the two must change together.
     */
    private void scaleUpControls() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator control1 = ObjectAnimator.ofFloat(pressControl, "scaleX", 1f, 0.5f);
        ObjectAnimator control2 = ObjectAnimator.ofFloat(pressControl, "scaleY", 1f, 0.5f);
        ObjectAnimator progress1 = ObjectAnimator.ofFloat(progressBar, "scaleX", 1f, 1.3f);
        ObjectAnimator progress2 = ObjectAnimator.ofFloat(progressBar, "scaleY", 1f, 1.3f);
        set.playTogether(control1, control2, progress1, progress2);
        set.setDuration(250).start();
    }

    private void scaleDownControls() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator control1 = ObjectAnimator.ofFloat(pressControl, "scaleX", 0.5f, 1f);
        ObjectAnimator control2 = ObjectAnimator.ofFloat(pressControl, "scaleY", 0.5f, 1f);
        ObjectAnimator progress1 = ObjectAnimator.ofFloat(progressBar, "scaleX", 1.3f, 1f);
        ObjectAnimator progress2 = ObjectAnimator.ofFloat(progressBar, "scaleY", 1.3f, 1f);
        set.playTogether(control1, control2, progress1, progress2);
        set.setDuration(250).start();
    }
}
