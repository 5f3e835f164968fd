package com.belmenex.an.kxg.chat.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.belmenex.an.kxg.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * Names and avatars for the SDK's message notifications. The app keeps no IM user profiles, so
 * the SDK's own defaults are used, with the app icon as the avatar.
 */
public class MessageNotifierInfoProvider implements UserInfoProvider {
    public MessageNotifierInfoProvider(Context context) {
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return null;
    }

    @Override
    public int getDefaultIconResId() {
        return R.mipmap.icon_app_1;
    }

    @Override
    public Bitmap getTeamIcon(String teamId) {
        return null;
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(String account) {
        return null;
    }

    @Override
    public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
        return null;
    }
}
