package com.evrario.havitms.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;


import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.evrario.havitms.R;
import com.evrario.lib_ui_view_loadingprogress.LoadingProgressView;

import java.util.HashMap;

public final class VideoViewActivity extends BaseTitleActivity {
    public static final Companion Companion = new Companion();

    // Kotlin callers cannot reach the Companion field; this forwards to it.
    public static void start(Context context, String url, int index) {
        Companion.startActivity(context, url, index);
    }
    private SimpleExoPlayer player;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final void startActivity(Context context, String url, int index) {
            Intent intent = new Intent(context, VideoViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("index", index);
            context.startActivity(intent);
        }
    }

    static final class BackClickListener implements View.OnClickListener {
        final VideoViewActivity activity;

        BackClickListener(VideoViewActivity videoViewActivity) {
            this.activity = videoViewActivity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.releaseExoPlayer();
            this.activity.finish();
        }
    }

    static final class PlayerEventListener implements Player.EventListener {
        final VideoViewActivity activity;

        @Override
        public void onLoadingChanged(boolean flag) {
        }

        @Override
        public void onTimelineChanged(Timeline info, Object data, int i) {
        }

        @Override
        public void onRepeatModeChanged(int value) {
        }

        @Override
        public void onPositionDiscontinuity(int value) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean flag) {
        }

        PlayerEventListener(VideoViewActivity videoViewActivity) {
            this.activity = videoViewActivity;
        }

        @Override
        public void onPlayerStateChanged(boolean flag, int playbackState) {
            switch (playbackState) {
                // the loading tip is hidden once playback is ready or has ended
                case Player.STATE_READY:
                case Player.STATE_ENDED:
                    LoadingProgressView loadingProgressView = (LoadingProgressView) this.activity.findCachedView(R.id.mLoadingTip);
                    loadingProgressView.setVisibility(View.GONE);
                    return;
                default:
                    LoadingProgressView shownProgressView = (LoadingProgressView) this.activity.findCachedView(R.id.mLoadingTip);
                    shownProgressView.setVisibility(View.VISIBLE);
                    return;
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters params) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Toast.makeText(this.activity, "加载资源时出错", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray selections) {
        }
    }

    private final void initLayout() {
        initContentView(R.layout.activity_video_view_layout);
        setTitleName("视频 " + getIntent().getIntExtra("index", 0));
        initTitle();
        getTitleView().setBackgroundColor(-16777216);
        getTitleView().setMidTextColor(-1);
        getTitleView().setLeftTextBg(R.drawable.icon_camera_preview_black);
        getTitleView().setLeftClickListener(new BackClickListener(this));
    }

    private final void initializePlayer() {
        RenderersFactory renderersFactory = new DefaultRenderersFactory((Context) this);
        this.player = ExoPlayerFactory.newSimpleInstance(renderersFactory, new DefaultTrackSelector(), new DefaultLoadControl());
        PlayerView playerView = (PlayerView) findCachedView(R.id.mVideoView);
        playerView.setPlayer(this.player);
        Context context = this;
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, ""));
        String url = getIntent().getStringExtra("url");
        MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url == null ? "" : url));
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.prepare(mediaSource);
        }
        currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(true);
        }
        currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.addListener(new PlayerEventListener(this));
        }
    }

    private final void releaseExoPlayer() {
        if (this.player != null) {
            SimpleExoPlayer currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.stop();
            }
            currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.release();
            }
            this.player = null;
        }
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseExoPlayer();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initLayout();
        initializePlayer();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.player == null) {
            initializePlayer();
        }
    }

    @Override
    protected void onStop() {
        releaseExoPlayer();
        super.onStop();
    }
}
