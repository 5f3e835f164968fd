package com.mabeijianxi.smallvideorecord2;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

/**
 * Stand-in for small-video-record2's LocalMediaCompress (com.mabeijianxi:small-video-record2, not
 * served). Compressing needs the library's native FFmpeg, which this build has not: startCompress
 * answers null (no compressed video).
 */
public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public OnlyCompressOverBean startCompress() {
        return null;
    }
}
