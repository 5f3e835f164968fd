package com.belmenex.an.kxg.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Plays one video (local path or URL) on a SurfaceView with MediaPlayer. The optional cover image
 * and play button are shown while the video is not playing. The video is prepared as soon as its
 * path is set; play() before that starts it once prepared.
 */
public class VideoPlayer implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    /** Player events; onInfo and onError are optional. */
    public abstract static class VideoPlayerListener {
        public abstract void onPrepared(MediaPlayer mediaPlayer);

        public abstract void onCompletion(MediaPlayer mediaPlayer);

        public void onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        }

        public void onError(MediaPlayer mediaPlayer, int what, int extra) {
        }
    }

    private final SurfaceView surfaceView;
    private final ImageView vagueView;
    private final ImageView playView;
    private MediaPlayer mediaPlayer;
    private VideoPlayerListener listener;
    private String path;
    private boolean prepared;
    private boolean started;
    private boolean playWhenPrepared;

    public VideoPlayer(SurfaceView surfaceView, ImageView vagueView, ImageView playView) {
        this.surfaceView = surfaceView;
        this.vagueView = vagueView;
        this.playView = playView;
        surfaceView.getHolder().addCallback(this);
    }

    public void setVideoPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
        prepare();
    }

    private void prepare() {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
        } else {
            mediaPlayer.reset();
        }
        prepared = false;
        try {
            mediaPlayer.setDataSource(path);
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A path that cannot be opened leaves the player unprepared; play() then waits.
            e.printStackTrace();
        }
    }

    public void play() {
        started = true;
        if (prepared) {
            mediaPlayer.start();
            showCover(false);
        } else {
            playWhenPrepared = true;
            if (mediaPlayer == null) {
                prepare();
            }
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Stops playback; a later play() prepares the video again. */
    public void stop() {
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
            prepared = false;
            mediaPlayer.prepareAsync();
        }
    }

    /** Back to the start, not playing; showCover shows the cover and play button again. */
    public void reset(boolean showCover) {
        started = false;
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.seekTo(0);
        }
        if (showCover) {
            showCover(true);
        }
    }

    public boolean hasStarted() {
        return started;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** After an error the video is prepared anew and the cover shown. */
    public void handleError() {
        started = false;
        playWhenPrepared = false;
        showCover(true);
        prepare();
    }

    /** The first frame is on screen: the cover is hidden. */
    public void handleInfo() {
        if (vagueView != null) {
            vagueView.setVisibility(View.GONE);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        started = false;
        playWhenPrepared = false;
    }

    private void showCover(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        if (vagueView != null) {
            vagueView.setVisibility(visibility);
        }
        if (playView != null) {
            playView.setVisibility(visibility);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (listener != null) {
            listener.onPrepared(mp);
        }
        if (playWhenPrepared) {
            playWhenPrepared = false;
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        if (listener != null) {
            listener.onError(mp, what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onInfo(mp, what, extra);
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    /** Length of a video or audio (path or URL) in ms; 0 when it cannot be read. */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            setSource(retriever, path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The frame at the given second of a video (path or URL); null when it cannot be read. */
    public static Bitmap getVideoFrame(String path, int second) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            setSource(retriever, path);
            return retriever.getFrameAtTime(second * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static void setSource(MediaMetadataRetriever retriever, String path) {
        if (path.startsWith("http")) {
            retriever.setDataSource(path, new HashMap<String, String>());
        } else {
            retriever.setDataSource(path);
        }
    }
}
