/*
 * Converts a dp value to whole pixels using the display density, rounding to nearest: 14dp at
 * density 2.625 gives 37.
 */
package com.solrodor.calendar.listcalendar.util;

import android.content.Context;
import android.content.res.Resources;


public final class DimensionsKt {
    public static final int dp2px(Context $receiver, float dpValue) {
        Resources resources = $receiver.getResources();
        float scale = resources.getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }
}
