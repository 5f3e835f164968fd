package com.pridevik;

import android.util.Log;

/**
 * Makes the writer DefaultPrinter uses when none is given: it writes to android.util.Log.
 */
public class LogFactory {

    /**
     * An eager singleton; createWriter still returns a new writer on each call.
     */
    private static final LogFactory instance = new LogFactory();

    public static LogFactory getInstance() {
        return instance;
    }

    public LogWriter createWriter() {
        return new LogWriter() {
            @Override
            public void log(int priority, String tag, String message) {
                // priority must be a Log level, from VERBOSE 2 to ASSERT 7.
                Log.println(priority, tag, message);
            }
        };
    }
}
