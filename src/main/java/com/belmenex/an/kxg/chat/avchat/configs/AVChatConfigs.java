/*
 * Holds one AVChatParameters set for NetEase audio and video calls. The constructor creates it
 * empty, and setAvChatParameters fills in the audio, echo, noise, quality and frame-filter
 * settings. getAvChatParameters returns the same instance, so it carries values only after
 * setAvChatParameters has run.
 */
package com.belmenex.an.kxg.chat.avchat.configs;

import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

public class AVChatConfigs {
    /**
     * NetEase AV 设置
     */

    private AVChatParameters avChatParameters;

    public AVChatConfigs() {
        avChatParameters = new AVChatParameters();
    }

    /**
     * 音视频参数设置
     */
    //设置AV各个模块参数，包括音频、视频
    public void setAvChatParameters() {
        // 语音通话距离感应
        avChatParameters.setBoolean(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, true);
        // 设置摄像头采集后视频是否旋转
        avChatParameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, true);
        // 是否优先使用前置摄像头
        avChatParameters.setBoolean(AVChatParameters.KEY_VIDEO_DEFAULT_FRONT_CAMERA, true);
        // 采集声音消除函数
        avChatParameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER,
                "audio_effect_mode_platform_builtin_priority"); // 系统AEC
        // 采集噪声消除函数
        avChatParameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR,
                "audio_effect_mode_platform_builtin_priority");// 系统NS

        // 设置音视频引擎高音质，但是会增大功耗
        avChatParameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, true);
        // 设置音频通话是否启用不连续发送功能，发送运行时设置开关
        avChatParameters.setBoolean(AVChatParameters.KEY_AUDIO_DTX_ENABLE, true);
        // 设置音频工作是否启用啸叫抑制功能
        avChatParameters.setBoolean(AVChatParameters.KEY_AUDIO_HOWLING_SUPPRESS, true);
        //视频画质设置
        avChatParameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 0);
        // Turns on the video frame filter, whose output format is set on the next line.
        avChatParameters.setBoolean(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true);
        // 视频帧过滤的输出格式
        avChatParameters.setInteger(AVChatParameters.KEY_VIDEO_FRAME_FILTER_FORMAT, 1);
    }

    /**
     * Returns the held instance itself, so a later setAvChatParameters call changes what callers
     * already hold.
     */
    public AVChatParameters getAvChatParameters() {
        return avChatParameters;
    }
}
