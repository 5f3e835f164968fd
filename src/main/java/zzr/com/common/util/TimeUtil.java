package zzr.com.common.util;

public class TimeUtil {

    /** Milliseconds to whole seconds, rounded half up. */
    public static int toSeconds(long millis) {
        // Adding 500 first rounds half up: 1499 gives 1, 1500 gives 2.
        return (int) ((millis + 500) / 1000);
    }
}
