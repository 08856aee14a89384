package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

/**
 * STAND-IN for ExoPlayer 2 (not served here): a plain player that lets the app's video screen run.
 * It decodes nothing; a prepared source with a usable uri goes from buffering to ready, any other
 * ends in a playback error.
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
