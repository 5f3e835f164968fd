// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

/**
 * A player with no speaker behind it: start on an existing file or a url reports onPrepared then
 * onCompletion on the main looper; a missing file reports onError; stop reports onInterrupt.
 */
public class AudioPlayer {
    private final String path;
    private final OnPlayListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    /**
     * audioStreamType is ignored and onPlaying is never called in this stub, unlike the SDK
     * player, which plays on that Android stream and reports progress while playing.
     */
    public void start(int audioStreamType) {
        stop();
        if (TextUtils.isEmpty(path) || (!path.contains("://") && !new File(path).exists())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError("file not found: " + path);
                }
            });
            return;
        }
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPrepared();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                playing = false;
                listener.onCompletion();
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (playing) {
            playing = false;
            listener.onInterrupt();
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
