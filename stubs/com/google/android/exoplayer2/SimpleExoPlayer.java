package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for ExoPlayer 2 (not served here): a plain player that lets the app's video screen run.
 * It decodes nothing, but opens the prepared source: it goes from buffering to ready when the
 * file exists or the http(s) server answers it with its content, and ends in a playback error
 * otherwise.
 */
public class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private boolean released;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Only stores the flag; ExoPlayer 2 also tells its listeners through onPlayerStateChanged,
     * which this stub does only with the next state it reports.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * STATE_ENDED is never reported, since nothing is played through, unlike ExoPlayer 2.
     */
    public void prepare(MediaSource source) {
        main.post(() -> report(STATE_BUFFERING));
        Uri uri = source instanceof ExtractorMediaSource ? ((ExtractorMediaSource) source).getUri() : null;
        new Thread(() -> {
            boolean opened = opens(uri);
            main.post(() -> {
                if (opened) {
                    report(STATE_READY);
                } else if (!released) {
                    for (EventListener listener : new ArrayList<>(listeners)) {
                        listener.onPlayerError(new ExoPlaybackException("the source can't be opened: " + uri));
                    }
                }
            });
        }, "player-source").start();
    }

    private static boolean opens(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if ("file".equals(scheme)) {
            return new File(uri.getPath()).isFile();
        }
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            int status = connection.getResponseCode();
            connection.disconnect();
            return status >= 200 && status < 300;
        } catch (IOException e) {
            return false;
        }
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
