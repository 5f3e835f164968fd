/*
 * onRxBus posts the ADD_FRIEND string as both tag and payload through an RxManager. isUser checks
 * whether a user number appears in the secretarys list of the contacts cached under
 * AppConstants.KEY_CONTACTS.
 */
package com.belmenex.recreat.util;

import com.belmenex.recreat.app.App;
import com.belmenex.recreat.app.AppConstants;
import com.belmenex.recreat.bean.Contacts;

import zzr.com.common.net.rx.RxManager;
import zzr.com.common.util.ACache;

public class ContactsUtil {
    public static void onRxBus(RxManager mRxManager) {
        mRxManager.post(ADD_FRIEND, ADD_FRIEND);
    }

    public static String ADD_FRIEND = "add_friend";

    /**
     * Returns false when nothing is cached or the list is null or empty. userNo must be non-null,
     * since equals is called on it.
     */
    public static boolean isUser(String userNo) {
        Contacts contacts = (Contacts) ACache.get(App.getInstance())
                .getAsObject(AppConstants.KEY_CONTACTS);
        if (contacts != null && contacts.getSecretarys() != null && contacts.getSecretarys()
                .size() > 0) {
            for (Contacts.Users user : contacts.getSecretarys()) {
                if (userNo.equals(user.getUser_no())) {
                    return true;
                }
            }

        }
        return false;
    }
}
