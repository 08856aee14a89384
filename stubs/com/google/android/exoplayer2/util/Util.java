package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

/**
 * STAND-IN for ExoPlayer 2 (not served here): a plain player that lets the app's video screen run.
 * It decodes nothing, but opens the prepared source: it goes from buffering to ready when the
 * file exists or the http(s) server answers it with its content, and ends in a playback error
 * otherwise.
 */
public final class Util {
    /** "app/version (Linux;Android release)" as the player's HTTP requests name themselves */
    public static String getUserAgent(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
