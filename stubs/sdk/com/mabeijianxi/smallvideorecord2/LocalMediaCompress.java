package com.mabeijianxi.smallvideorecord2;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

/**
 * Stand-in for small-video-record2's LocalMediaCompress (com.mabeijianxi:small-video-record2, not
 * served). Compressing needs the library's native FFmpeg, which this build has not: startCompress
 * keeps the clip as recorded (null when there is no clip).
 */
public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        String path = config.getVideoPath();
        if (path == null || !new java.io.File(path).isFile()) {
            return null;
        }
        return new OnlyCompressOverBean(path);
    }
}
