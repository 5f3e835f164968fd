/*
 * Chat plugin that starts an audio or video call with the session's account, using the call type
 * given at construction. When no network is available it shows a network failure toast instead.
 */
package com.belmenex.an.kxg.chat.action;

import android.content.Context;
import android.widget.Toast;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.chat.avchat.ui.activity.AVChatActivity;

import zzr.com.common.util.NetworkUtil;

/**
 * 启动音视频通话
 */

public class AVChatLauncher extends ChatPlugin {
    AVChatType chatType;

    /**
     * chat action callback
     */
    @Override
    public void send() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            startCall(getActivity(), getAccount(), chatType);
        } else {
            Toast.makeText(getActivity(), R.string.network_is_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static so callers can start a call without a plugin. The call type reaches AVChatActivity as
     * its getValue() result.
     */
    public static void startCall(Context context, String account, AVChatType chatType) {
        AVChatActivity.launch(context, account, chatType.getValue(), 1);
    }

    public AVChatLauncher(AVChatType chatType) {
        // Icon and title IDs are 0, so this plugin supplies no resources to ChatPlugin.
        super(0, 0);
        this.chatType = chatType;
    }


}
