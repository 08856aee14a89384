package com.solrodor.libpasscore.log;

import android.util.Log;

/**
 * The pass library's logger. The default one writes to logcat.
 */
public class PassLogger {

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
