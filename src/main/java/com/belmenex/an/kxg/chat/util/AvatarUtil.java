package com.belmenex.an.kxg.chat.util;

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

    /**
     * Shows the cached avatar at once, or clears the view and waits for the user info of that
     * account.
     */
    public static void loadAvatar(final ImageView imageView, final String account) {
        // The view remembers the account it shows, so a recycled row does not get a late avatar.
        imageView.setTag(R.id.avatar_account, account);
        UserInfoBean user = ChatHelper.getUserInfo(account);
        if (user != null) {
            GildeUtil.onHeaderImage(imageView, user.getUrl());
            return;
        }
        // Cleared so a reused view does not keep the previous account's picture while this one
        // loads.
        imageView.setImageDrawable(null);
        ChatHelper.registerListener(new ChatListeners.TypingListener() {
            @Override
            public void onChanged(List<String> sessions) {
                // Changes for other accounts are ignored and the listener stays registered.
                if (!sessions.contains(account)) {
                    return;
                }
                ChatHelper.unregisterListener(this);
                // If the view has since been bound to another account, that account's avatar is
                // left alone.
                if (account.equals(imageView.getTag(R.id.avatar_account))) {
                    GildeUtil.onHeaderImage(imageView, ChatHelper.getUserInfo(account).getUrl());
                }
            }
        });
    }
}
