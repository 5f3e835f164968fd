package com.belmenex.an.kxg.chat.util;

import android.view.View;
import android.widget.ImageView;

import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.UserInfoBean;
import com.belmenex.an.kxg.chat.helper.ChatHelper;
import com.belmenex.an.kxg.chat.helper.ChatListeners;
import com.belmenex.an.kxg.util.GildeUtil;

import java.util.List;

/**
 * Loads the avatar of a chat account into an ImageView, once its user info is known.
 */
public class AvatarUtil {

    public static void loadAvatar(final ImageView imageView, final String account) {
        // The view remembers the account it shows, so a recycled row does not get a late avatar.
        imageView.setTag(R.id.avatar_account, account);
        UserInfoBean user = ChatHelper.getUserInfo(account);
        if (user != null) {
            GildeUtil.onHeaderImage(imageView, user.getUrl());
            return;
        }
        imageView.setImageDrawable(null);
        final ChatListeners.TypingListener listener = new ChatListeners.TypingListener() {
            @Override
            public void onChanged(List<String> sessions) {
                if (!sessions.contains(account)) {
                    return;
                }
                ChatHelper.unregisterListener(this);
                if (account.equals(imageView.getTag(R.id.avatar_account))) {
                    GildeUtil.onHeaderImage(imageView, ChatHelper.getUserInfo(account).getUrl());
                }
            }
        };
        ChatHelper.registerListener(listener);
        // A lookup that never succeeds would keep the listener, and with it the view and its
        // screen, so the listener goes when the view leaves the window.
        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                ChatHelper.unregisterListener(listener);
            }
        });
    }
}
