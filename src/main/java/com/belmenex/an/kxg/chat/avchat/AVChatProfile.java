package com.belmenex.an.kxg.chat.avchat;

import com.belmenex.an.kxg.app.App;
import com.belmenex.an.kxg.chat.avchat.ui.activity.AVChatActivity;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Whether an audio/video call is going on, and the start of the call screen for an incoming call.
 * The call screen clears the flag when its call ends.
 */
public class AVChatProfile {
    /**
     * The one instance shared by the incoming-call path and the call screen, so both read and
     * write the same flag.
     */
    private static final AVChatProfile INSTANCE = new AVChatProfile();
    private boolean isAVChatting = false;

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }

    /**
     * Starts from the application context, which works because that launch overload adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public void launchActivity(AVChatData data, int source) {
        AVChatActivity.launch(App.getInstance(), data, source);
    }
}
