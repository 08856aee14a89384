/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings and epoch milliseconds, using one shared
 * formatter bound to the default locale at class load.
 */
package com.evrario.lib.device;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 关于日期的工具类
 */
public class DateUtils {
    private final static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static long parseTime(String dataStr) {
        // SimpleDateFormat keeps mutable parsing state, so every use of the shared instance locks
        // on it.
        synchronized (dateFormat) {
            return parseTimeWithFormat(dataStr, dateFormat);
        }
    }

    public static long parseTimeWithFormat(String dataStr, DateFormat format) {
        try {
            return format.parse(dataStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // -1 marks a failed parse.
            return -1;
        }
    }

    public static String formatTime(long time) {
        synchronized (dateFormat) {
            return dateFormat.format(new Date(time));
        }
    }

    public static long parseSeconds(String dataStr) {
        // A failed parse gives -1, and -1 / 1000 truncates to 0 in integer division.
        return parseTime(dataStr) / 1000;
    }
}
