package zzr.com.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and requests. Requests use {@link #REQUEST_CODE}; the activity's
 * onRequestPermissionsResult gets the answer.
 */
public class PermissionHelper {

    /**
     * Every request shares this code, so these results can't be told apart by code from other
     * requests that use 1.
     */
    public static final int REQUEST_CODE = 1;

    private static PermissionHelper sInstance;

    private final Context mContext;

    private PermissionHelper(Context context) {
        // The application context keeps the singleton from holding on to an activity. The first
        // caller's context is kept and later ones are ignored.
        mContext = context.getApplicationContext();
    }

    public static synchronized PermissionHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PermissionHelper(context);
        }
        return sInstance;
    }

    public boolean hasPermission(String permission) {
        // Reads the current grant from the system on every call.
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity activity, String... permissions) {
        // The answer arrives later, asynchronously, in the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * Called from the activity's onRequestPermissionsResult. Grants are read back from the
     * system by {@link #hasPermission(String)}, so nothing is kept here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
