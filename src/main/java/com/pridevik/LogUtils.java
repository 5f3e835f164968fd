/*
 * Static helpers for the log package: null-safe emptiness and character-equality checks,
 * stack-trace text that is left empty for host lookup failures, and display text for any object,
 * including primitive and nested arrays.
 */
package com.pridevik;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

final class LogUtils {

    /** Returns {@code true} if {@code str} is {@code null} or has no characters. */
    static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Returns {@code true} if both sequences are {@code null} or hold the same characters. */
    static boolean isEqual(CharSequence a, CharSequence b) {
        //noinspection StringEquality
        if (a == b) return true;
        // Reaching this point with exactly one side null returns false.
        if (a != null && b != null) {
            int length = a.length();
            if (length != b.length()) return false;
            // Two Strings use equals; any other pair is compared character by character after the
            // length check, so "ab" and a StringBuilder holding "ab" are equal.
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
            }
            return true;
        }
        return false;
    }

    static String getStackTraceString(Throwable t) {
        if (t != null) {
            Throwable tr = t;
            StringWriter sw;
            // no stack trace when an UnknownHostException is anywhere in the cause chain
            do {
                if(tr instanceof UnknownHostException) {
                    return "";
                }
            }while ((tr = tr.getCause()) != null);

            // The trace printed is the one for the original t, which already includes its whole
            // chain of causes.
            sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        } else {
            return "";
        }
    }

    public static String toDisplayString(Object object) {
        if(object==null) return "null";
        // Anything that is not an array uses its own toString.
        if(!object.getClass().isArray()) return object.toString();
        if(object instanceof boolean[]) return Arrays.toString((boolean[]) object);
        if(object instanceof byte[]) return Arrays.toString((byte[]) object);
        if(object instanceof char[]) return Arrays.toString((char[]) object);
        if(object instanceof short[]) return Arrays.toString((short[]) object);
        if(object instanceof int[]) return Arrays.toString((int[]) object);
        if(object instanceof long[]) return Arrays.toString((long[]) object);
        if(object instanceof float[]) return Arrays.toString((float[]) object);
        if(object instanceof double[]) return Arrays.toString((double[]) object);
        // Object arrays, including arrays of arrays, use deepToString, so new int[][]{{1, 2}}
        // becomes "[[1, 2]]".
        if(object instanceof Object[]) return Arrays.deepToString((Object[]) object);
        return "Couldn't find a correct type for the object";
    }
}
