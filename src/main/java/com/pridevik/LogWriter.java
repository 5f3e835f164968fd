package com.pridevik;

/**
 * Writes one message to its output.
 */
public interface LogWriter {
    /**
     * The LogFactory writer passes priority and tag straight to Log.println.
     */
    void log(int priority, String tag, String message);
}
