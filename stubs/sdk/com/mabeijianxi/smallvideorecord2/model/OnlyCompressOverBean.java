package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2's OnlyCompressOverBean (com.mabeijianxi:small-video-record2, not
 * served): the result of a compression.
 */
public class OnlyCompressOverBean {
    private String videoPath;

    public OnlyCompressOverBean(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
