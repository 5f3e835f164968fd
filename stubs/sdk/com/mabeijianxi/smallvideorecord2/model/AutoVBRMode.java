package com.mabeijianxi.smallvideorecord2.model;

/**
 * Stand-in for small-video-record2's AutoVBRMode (com.mabeijianxi:small-video-record2, not served):
 * the encoder's automatic variable bit rate mode.
 */
public class AutoVBRMode {
}
