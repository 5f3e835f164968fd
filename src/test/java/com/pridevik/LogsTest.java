/*
 * Registers two DefaultPrinters whose callbacks record "priority/tag/message". It checks that a
 * single debug call reaches both, with the int array printed as [1, 2] and the tag as null.
 */
package com.pridevik;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LogsTest {

    @Test
    public void everyAddedPrinterGetsTheMessageWithPriorityAndTag() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        Logs.addPrinter(new DefaultPrinter((priority, tag, message) -> first.add(priority + "/" + tag + "/" + message)));
        Logs.addPrinter(new DefaultPrinter((priority, tag, message) -> second.add(priority + "/" + tag + "/" + message)));

        Logs.debug(new int[]{1, 2});

        assertEquals(List.of(Log.DEBUG + "/null/[1, 2]"), first);
        assertEquals(first, second);
    }
}
