/*
 * Plays one video full screen from a file path sent in the launching intent under the key "path",
 * and hides the progress bar once the player reports it is prepared. init reads the path, builds a
 * VideoPlayer on the bound surface and registers the listener. The listener starts playback when
 * the player is prepared and calls play again on completion. Pausing, pressing back or touching
 * the screen ends the activity, and the player is released on pause, back and destroy.
 */
package com.belmenex.an.kxg.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.UiActivity;
import com.belmenex.an.kxg.media.VideoPlayer;

public class VideoPlayerActivity extends UiActivity {
    @BindView(R.id.video_surface)
    SurfaceView mSurfaceVideo;
    @BindView(R.id.video_progressbar)
    ProgressBar mProgressbar;
    private VideoPlayer player;
    private String videoPath;

    /**
     * The extra key "path" must match the key that init reads back, or the player gets a null
     * path.
     */
    public static void start(Context context, String videoPath) {
        Intent intent = new Intent();
        intent.setClass(context, VideoPlayerActivity.class);
        intent.putExtra("path", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {

    }


    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    public void init() {
        // Keeps the display from sleeping while the video is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoPath = getIntent().getStringExtra("path");
        // The player wraps mSurfaceVideo, so the view binding must already have filled that field
        // when init runs.
        player = new VideoPlayer(mSurfaceVideo, null, null);
        player.setVideoPath(videoPath);
        player.setVideoPlayerListener(playerListener);
    }


    VideoPlayer.VideoPlayerListener playerListener = new VideoPlayer.VideoPlayerListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            //开启视频
            Log.d("VideoPlayerActivity", "onPrepared");
            // Playback starts only from this callback, so the progress bar stays visible until
            // preparation finishes.
            player.play();
            mProgressbar.setVisibility(View.GONE);
        }

        @Override
        public void onInfo(MediaPlayer mediaPlayer, int i, int i1) {
            player.handleInfo();
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            Log.d("VideoPlayerActivity","onCompletion");
            // A finished clip calls play again instead of closing the screen.
            player.play();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing both releases the player and finishes the activity, so the screen never resumes
        // with a released player.
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs here as well, so it can follow a release already done in onPause or
        // onBackPressed.
        releasePlayer();
    }

    @Override
    public void onBackPressed() {
        // Release comes before super, because super.onBackPressed finishes the activity.
        releasePlayer();
        super.onBackPressed();
    }

    private void releasePlayer(){
        player.release();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch, including the first down event, closes the screen; the event is still passed
        // to the superclass.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields from the layout this activity has set.
        ButterKnife.bind(this);
    }
}
