/*
 * Reads the pixel size of the default display from the WindowManager. Each call fills a fresh
 * DisplayMetrics, so results follow the current orientation.
 */
package com.evrario.lib.device;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关工具类
 */
@Deprecated
public class DisplayUtils {
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The width in pixels of the default display at the time of the call.
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The height in pixels of the default display at the time of the call.
        return outMetrics.heightPixels;
    }
}
