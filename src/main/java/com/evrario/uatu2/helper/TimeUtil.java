/*
 * Formats the current moment as a date string or a time-of-day string in the device's default time
 * zone.
 */
package com.evrario.uatu2.helper;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    public static final TimeUtil instance = new TimeUtil();

    private TimeUtil() {
    }

    /**
     * Builds a new SimpleDateFormat on each call, since that class is not safe to share across
     * threads. It returns year-month-day with zero-padded month and day.
     */
    public final String getCurrentDate() {
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"yyyy-M…ale.CHINA).format(Date())");
        return format;
    }

    /**
     * Uses a 24-hour clock, so 3 pm comes out as 15:00:00.
     */
    public final String getCurrentTime() {
        String format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"HH:mm:…ale.CHINA).format(Date())");
        return format;
    }
}
