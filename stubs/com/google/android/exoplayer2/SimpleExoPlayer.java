package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for ExoPlayer 2 (not served here): a plain player that lets the app's video screen run.
 * It decodes nothing; a prepared source with a usable uri goes from buffering to ready, any other
 * ends in a playback error.
 */
public class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private boolean released;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void prepare(MediaSource source) {
        main.post(() -> report(STATE_BUFFERING));
        main.post(() -> {
            Uri uri = source instanceof ExtractorMediaSource ? ((ExtractorMediaSource) source).getUri() : null;
            String scheme = uri == null ? null : uri.getScheme();
            if (scheme != null && (scheme.startsWith("http") || scheme.equals("file"))) {
                report(STATE_READY);
            } else if (!released) {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerError(new ExoPlaybackException("no playable source: " + uri));
                }
            }
        });
    }

    private void report(int state) {
        if (released) {
            return;
        }
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public void stop() {
        report(STATE_IDLE);
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
