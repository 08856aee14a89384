package com.google.android.exoplayer2.trackselection;

/**
 * STAND-IN for ExoPlayer 2 (not served here): a plain player that lets the app's video screen run.
 * It decodes nothing, but opens the prepared source: it goes from buffering to ready when the
 * file exists or the http(s) server answers it with its content, and ends in a playback error
 * otherwise.
 */
public class TrackSelectionArray {
}
