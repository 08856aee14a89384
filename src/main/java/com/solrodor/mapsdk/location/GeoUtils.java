/*
 * Great-circle distance on a sphere of radius 6378.137 km, plus a helper that queues work on the
 * main thread.
 */
package com.solrodor.mapsdk.location;

import android.os.Handler;
import android.os.Looper;

public class GeoUtils {

    private static double toRadians(double a) {
        return a * Math.PI / 180;
    }

    /**
     * Result is in whole meters: 1.23456 km gives round(12345.6) = 12346, and long division by 10
     * gives 1234.
     */
    public static double distanceMeters(double lat,double lng,double lat2,double lng2){

        double radLat1 = toRadians(lat);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lng) - toRadians(lng2);

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));

        s *= 6378.137;
        s = Math.round(s * 10000) / 10;
        return s;
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always queues, even on the main thread, so the task runs after the current message finishes.
     */
    public final static void post(Runnable run) {
        mainHandler.post(run);
    }
}
