/*
 * Printer that accepts every priority and tag and forwards each message to a LogWriter, either
 * passed in or created by LogFactory.
 */
package com.pridevik;

public class DefaultPrinter implements Printer {

    private final LogWriter core;

    public DefaultPrinter() {
        this.core = LogFactory.getInstance().createWriter();
    }

    public DefaultPrinter(LogWriter core){
        this.core = core;
    }
    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        core.log(priority, tag, message);
    }
}
