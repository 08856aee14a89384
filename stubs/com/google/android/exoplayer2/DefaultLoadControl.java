package com.google.android.exoplayer2;

/**
 * STAND-IN for ExoPlayer 2 (not served here): a plain player that lets the app's video screen run.
 * It decodes nothing; a prepared source with a usable uri goes from buffering to ready, any other
 * ends in a playback error.
 */
public class DefaultLoadControl implements LoadControl {
}
