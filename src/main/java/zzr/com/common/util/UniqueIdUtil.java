package zzr.com.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made on first use and kept in the app's preferences, so it stays the same for
 * the install.
 */
public class UniqueIdUtil {

    private static final String PREFS = "zzr_unique_id";
    private static final String KEY = "unique_id";

    /**
     * Synchronized so two first calls cannot each make and store a different id.
     */
    public static synchronized String getUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but later reads in this process already see
            // the id.
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
