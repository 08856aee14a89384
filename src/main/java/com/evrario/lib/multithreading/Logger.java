package com.evrario.lib.multithreading;

import android.util.Log;

/**
 * Debug log of the task recorder.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public final void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
