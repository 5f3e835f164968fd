package zzr.com.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The telephony device id (IMEI/MEID); when the system gives none or refuses it, the
 * install's {@link UniqueIdUtil} id.
 */
public class DeviceIdUtil {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null service and an empty id both fall through to the install id.
            id = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            // READ_PHONE_STATE missing, or not allowed for apps since Android 10
        }
        // The result can change between calls, e.g. when the phone-state permission is granted
        // later.
        return TextUtils.isEmpty(id) ? UniqueIdUtil.getUniqueId(context) : id;
    }
}
