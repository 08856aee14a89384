package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * STAND-IN for the Baidu Mobile Statistics SDK (an analytics service, not served here). It sends
 * nothing; each call is only logged, so the app's own code runs as it would with the SDK.
 */
public final class StatService {
    private static final String TAG = "StatService";

    public static void start(Context context) {
        Log.d(TAG, "start " + context.getPackageName());
    }

    public static void setOaid(Context context, String oaid) {
        Log.d(TAG, "oaid " + oaid);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }
}
