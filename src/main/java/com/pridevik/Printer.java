package com.pridevik;

/**
 * Receives the messages the dispatcher hands out; isLoggable decides per priority and tag.
 */
public interface Printer {
    /**
     * priority uses the android.util.Log levels, the same ones LogWriter uses.
     */
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
