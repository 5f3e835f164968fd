/*
 * Chat plugin that lets the user pick images with ImgSelActivity and sends each chosen file as an
 * image message to the current session. The picker config is built once in the constructor through
 * ImgSelUtil. send() starts the picker with request code 1 passed through encodeRequestCode, and
 * onActivityResult reads the chosen paths.
 */
package com.belmenex.an.kxg.chat.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.base.UiFragment;
import com.belmenex.an.kxg.util.ImgSelUtil;

import java.io.File;
import java.util.List;

/**
 * 图片
 *
 */
public class ImageAction extends ChatPlugin {
    Context mContext;
    UiFragment fragment;
    ImgSelConfig mConfig;

    public ImageAction(Context mContext, UiFragment fragment) {
        super(R.drawable.nim_message_plus_location_normal, R.string.action_photo);
        this.mContext = mContext;
        this.fragment = fragment;
        initConfig(mContext);
    }

    private void initConfig(Context mContext) {
        mConfig = ImgSelUtil.initImageConfig(mContext);

    }

    @Override
    public void send() {
        ImgSelActivity.startActivity(fragment, mConfig, encodeRequestCode(1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a non-null Intent is handled; anything else is
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> images = data.getStringArrayListExtra("result");
            // Each path gives its own message, sent in the order the picker returned the paths.
            for (String path : images) {
                Log.d("ImageAction", path + "\n");
                sendImage(path);
            }
        }
    }

    private void sendImage(String imagePath) {
        File file = new File(imagePath);
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, null);
        sendMessage(message);
    }

}
