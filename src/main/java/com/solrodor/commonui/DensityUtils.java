/*
 * Converts dp and sp sizes to whole pixels with the display metrics of the given context's
 * resources, and reads a color resource and the display's width and height in pixels. Every method
 * is static and the constructor is private, so the class is never instantiated.
 */
package com.solrodor.commonui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

/**
 * Unit conversions and screen size of the common UI.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity also carries the user's font size setting, so the same sp value can give
        // more pixels than the same dp value.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
