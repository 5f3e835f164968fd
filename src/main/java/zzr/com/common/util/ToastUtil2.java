package zzr.com.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on the application Context given once to {@link #init(Context)}.
 */
public class ToastUtil2 {

    private static final ToastUtil2 INSTANCE = new ToastUtil2();

    private Context mContext;

    public static ToastUtil2 getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application Context, not the given one, so a passed activity is not held after
        // it ends.
        mContext = context.getApplicationContext();
    }

    public void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text) {
        show(text);
    }

    void show(String text, int duration) {
        // mContext is set only by init; before that it is null here.
        Toast.makeText(mContext, text, duration).show();
    }
}
