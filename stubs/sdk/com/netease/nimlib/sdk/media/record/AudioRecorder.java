// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * A recorder with no microphone behind it: startRecord reports ready and start with a new empty
 * file; completing reports cancel, or (nothing having been captured) a failed record.
 */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (file != null) {
            return;
        }
        callback.onRecordReady();
        File recorded = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis()
                + (recordType == RecordType.AAC ? ".aac" : ".amr"));
        try {
            recorded.createNewFile();
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        file = recorded;
        callback.onRecordStart(file, recordType);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onRecordReachedMaxTime(maxDuration);
            }
        }, maxDuration * 1000L);
    }

    public void completeRecord(boolean cancel) {
        if (file == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        File recorded = file;
        file = null;
        if (cancel) {
            recorded.delete();
            callback.onRecordCancel();
        } else {
            // Nothing was captured, so there is no record to keep.
            recorded.delete();
            callback.onRecordFail();
        }
    }
}
