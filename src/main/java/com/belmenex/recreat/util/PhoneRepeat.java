/*
 * Keeps a cached list of phone numbers from past logins in the ACache instance the caller passes,
 * under AppConstant.phoneAccount. savePhone appends the current user's number without checking for
 * repeats, so duplicates build up in the cache. getRepeatList does the cleanup on read: it returns
 * a fresh list with later duplicates and empty numbers removed, and each entry is flagged for
 * deletion.
 */
package com.belmenex.recreat.util;

import android.text.TextUtils;
import android.util.Log;

import com.belmenex.an.kxg.app.AppConstant;
import com.belmenex.an.kxg.bean.PhoneAccount;
import com.belmenex.an.kxg.bean.UserInfoBean;

import java.util.ArrayList;

import zzr.com.common.util.ACache;

/**
 * 历史登录账号手机号码提示集合
 */
public class PhoneRepeat {
    /**
     * 读取缓存中的历史手机号，去重并去掉空号码
     */
    public static ArrayList<PhoneAccount> getRepeatList(ACache instance) {
        // A missing or empty cache entry yields an empty list, never null. Each entry is copied
        // into a new PhoneAccount, so setting the delete flag does not change the cached objects.
        ArrayList<PhoneAccount> listOld = (ArrayList<PhoneAccount>) instance.getAsObject(AppConstant.phoneAccount);
        ArrayList<PhoneAccount> listNew = new ArrayList<>();
        if (listOld != null && listOld.size() > 0) {
            for (int i = 0; i < listOld.size(); i++) {
                Log.d("LoginInputActivity","内存中的手机账号 = "+listOld.get(i).getPhone());
                PhoneAccount phoneAccount = new PhoneAccount();
                phoneAccount.setPhone(listOld.get(i).getPhone());
                phoneAccount.setDelete(true);
                listNew.add(phoneAccount);
            }
        }

        if (listNew.size() > 0) {
            for(int i = 0 ; i < listNew.size() ; i++){
                // j runs from the end down to i + 1, so removing index j never shifts an element
                // that is still to be compared, and the first occurrence of each number is kept.
                // Empty numbers are skipped here and removed by the next loop. Example: [A, B, A,
                // "", B] becomes [A, B, ""].
                for(int j = listNew.size() - 1 ; j > i ; j--){
                    if (!TextUtils.isEmpty(listNew.get(i).getPhone()) && !TextUtils.isEmpty(listNew.get(j).getPhone())) {
                        if (listNew.get(i).getPhone().equals(listNew.get(j).getPhone())) {
                            listNew.remove(j);
                        }
                    }
                }
            }

            // i only advances when nothing is removed, because a removal slides the next element
            // into slot i. With the example above, [A, B, ""] becomes [A, B].
            for(int i = 0 ; i < listNew.size() ;){
                if(TextUtils.isEmpty(listNew.get(i).getPhone())){
                    listNew.remove(i);
                }else {
                    i++;
                }
            }
        }

        return listNew;
    }

    /**
     * 保存历史登录时的手机号码
     */
    public static void savePhone(ACache instance, UserInfoBean userInfo) {
        // The copy keeps only the phone of each old entry, so no delete flag is written back.
        // userInfo must not be null.
        ArrayList<PhoneAccount> arrayList = (ArrayList<PhoneAccount>) instance.getAsObject(AppConstant.phoneAccount);
        ArrayList<PhoneAccount> phoneAccounts = new ArrayList<PhoneAccount>();
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                PhoneAccount phoneAccount = new PhoneAccount();
                phoneAccount.setPhone(arrayList.get(i).getPhone());
                phoneAccounts.add(phoneAccount);
            }
        }

        PhoneAccount account = new PhoneAccount();
        account.setPhone(userInfo.getTele_no());
        // The new number goes to the end, so the list stays in login order. A number that is
        // already stored is appended again.
        phoneAccounts.add(account);
        instance.put(AppConstant.phoneAccount, phoneAccounts);
    }
}
