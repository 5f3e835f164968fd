package zzr.com.common.util;

import android.util.Log;
import android.widget.Toast;

/**
 * Static toasts with a configurable duration; shown through {@link ToastUtil2}'s Context.
 */
public class ToastUtil {

    /** Toast settings applied by {@link #configure(Config)}. */
    public static class Config {
        final int duration;

        public Config(int duration) {
            this.duration = duration;
        }
    }

    /**
     * Used until configure is called; every later show reads the current config.
     */
    public static final Config defaultConfig = new Config(Toast.LENGTH_SHORT);

    private static Config config = defaultConfig;

    public static void configure(Config newConfig) {
        // Applies to all later show calls; a null config makes show throw.
        config = newConfig;
    }

    public static void show(String text) {
        // The toast uses the Context given to ToastUtil2.init, so init must have run first.
        ToastUtil2.getInstance().show(text, config.duration);
    }

    /** Writes a trace line to the log instead of the screen. */
    public static void print(String text) {
        Log.d("ToastUtil", text);
    }
}
