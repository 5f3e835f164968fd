package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2's LocalMediaConfig (com.mabeijianxi:small-video-record2, not
 * served): what to compress and how, made by its Buidler (the library's spelling).
 */
public class LocalMediaConfig {
    /**
     * Only the video path is read back here; the library also passes the frame rate, scale,
     * thumbnail time and compress mode to its encoder.
     */
    private String videoPath;
    private int captureThumbnailsTime;
    private AutoVBRMode compressMode;
    private int frameRate;
    private float scale;

    public String getVideoPath() {
        return videoPath;
    }

    public static class Buidler {
        private final LocalMediaConfig config = new LocalMediaConfig();

        public Buidler setVideoPath(String path) {
            config.videoPath = path;
            return this;
        }

        public Buidler captureThumbnailsTime(int time) {
            config.captureThumbnailsTime = time;
            return this;
        }

        public Buidler doH264Compress(AutoVBRMode mode) {
            config.compressMode = mode;
            return this;
        }

        public Buidler setFramerate(int frameRate) {
            config.frameRate = frameRate;
            return this;
        }

        public Buidler setScale(float scale) {
            config.scale = scale;
            return this;
        }

        public LocalMediaConfig build() {
            return config;
        }
    }
}
