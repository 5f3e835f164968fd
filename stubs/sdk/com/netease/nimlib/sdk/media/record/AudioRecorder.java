// Stands in for the NetEase NIM SDK.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A recorder whose microphone hears silence: startRecord reports ready and start with a new file;
 * completing reports cancel, or a record of the time held (AMR: silent NO_DATA frames, 20 ms each).
 */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private long startTime;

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
        startTime = SystemClock.elapsedRealtime();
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
            long length = SystemClock.elapsedRealtime() - startTime;
            try (FileOutputStream out = new FileOutputStream(recorded)) {
                // An AAC record is left as an empty file here, while a real recording holds
                // encoded audio.
                if (recordType == RecordType.AMR) {
                    out.write("#!AMR\n".getBytes("US-ASCII"));
                    for (long t = 0; t < length; t += 20) {
                        out.write(0x7C);
                    }
                }
            } catch (IOException e) {
                callback.onRecordFail();
                return;
            }
            callback.onRecordSuccess(recorded, length, recordType);
        }
    }
}
