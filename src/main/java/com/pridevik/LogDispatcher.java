/*
 * Contract for a log sink that accepts debug objects and registered printers.
 */
package com.pridevik;

public interface LogDispatcher {
    void debug(Object object);
    void addPrinter(Printer printer);
}
