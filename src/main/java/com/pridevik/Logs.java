/*
 * Static entry point that forwards debug calls and printer registration to one shared
 * DefaultLogDispatcher created when the class loads.
 */
package com.pridevik;

public final class Logs {

    private Logs(){

    }

    private static LogDispatcher dispatcher =new DefaultLogDispatcher();

    public static void addPrinter(Printer printer){
        dispatcher.addPrinter(printer);
    }

    /**
     * Until a printer is added, debug output reaches no printer.
     */
    public static void debug(Object object) {
        dispatcher.debug(object);
    }

}
