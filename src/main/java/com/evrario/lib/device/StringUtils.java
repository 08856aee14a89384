package com.evrario.lib.device;

/**
 * String checks of the device helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
