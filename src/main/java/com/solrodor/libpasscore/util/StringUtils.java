/*
 * True for null or a zero-length string; a string of spaces counts as text.
 */
package com.solrodor.libpasscore.util;

public final class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
