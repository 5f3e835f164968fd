/*
 * Sends debug messages to every registered Printer. debug turns the object into text, and
 * logFormatted takes and clears the current thread's tag and applies any format arguments. log
 * then appends a stack trace when a Throwable is given and puts a placeholder in place of empty
 * text. Finally it passes the message to each printer that accepts the priority and tag. Nothing
 * in this class sets the thread-local tag.
 */
package com.pridevik;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class DefaultLogDispatcher implements LogDispatcher{

    private final ThreadLocal<String> tag = new ThreadLocal<>();
    private final List<Printer> printers = new ArrayList<>();

    @Override
    public void debug(Object object) {
        logFormatted(Log.DEBUG, null, LogUtils.toDisplayString(object));
    }

    public synchronized void log(int priority, String tag, String message, Throwable t) {
        // Example: message "failed" with a throwable gives "failed : " followed by the trace; when
        // the trace text is empty, the result ends in " : ".
        if (t != null && message != null) {
            message = message + " : " + LogUtils.getStackTraceString(t);
        }
        if (t != null && message == null) {
            message = LogUtils.getStackTraceString(t);
        }
        // A null or empty message without a throwable becomes the placeholder text, so printers
        // never get null.
        String msg = LogUtils.isEmpty(message) ? "Empty/NULL log message" : message;
        for (Printer printer : printers) {
            if (printer.isLoggable(priority, tag)) printer.log(priority, tag, msg);
        }
    }

    @Override
    public void addPrinter(Printer printer) {
        printers.add(printer);
    }

    private synchronized void logFormatted(int priority, Throwable t, String message, Object... args) {
        log(priority, popTag(), format(message, args), t);
    }

    private String popTag(){
        String customTag = tag.get();
        if (customTag != null) {
            tag.remove();
        }
        return customTag;
    }

    private String format(String message, Object... args) {
        // Without arguments the message is returned as is, so a '%' in debug text never reaches
        // String.format.
        if (args == null || args.length == 0) return message;
        return String.format(message, args);
    }

}
