package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * STAND-IN for ExoPlayer 2 (not served here): a plain player that lets the app's video screen run.
 * It decodes nothing, but opens the prepared source: it goes from buffering to ready when the
 * file exists or the http(s) server answers it with its content, and ends in a playback error
 * otherwise.
 */
public class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    private ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
