package com.evrario.havitms.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;


import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ac;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.g.h;
import com.google.android.exoplayer2.g_2;
import com.google.android.exoplayer2.h.y;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.j;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.g;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.v;
import com.google.android.exoplayer2.x;
import com.evrario.havitms.R;
import com.evrario.havitms.ViewIds;
import com.evrario.lib_ui_view_loadingprogress.LoadingProgressView;

import java.util.HashMap;

@m(a = {1, 1, 16}, b = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \r2\u00020\u0001:\u0001\rB\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0005\u001a\u00020\u0006H\u0002J\b\u0010\u0007\u001a\u00020\u0006H\u0002J\b\u0010\b\u001a\u00020\u0006H\u0016J\u0012\u0010\t\u001a\u00020\u00062\b\u0010\n\u001a\u0004\u0018\u00010\u000bH\u0014J\b\u0010\f\u001a\u00020\u0006H\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e", c = {"Lcom/evrario/havitms/base/VideoViewActivity;", "Lcom/evrario/havitms/base/BaseTitleActivity;", "()V", "player", "Lcom/google/android/exoplayer2/SimpleExoPlayer;", "initLayout", "", "initializePlayer", "onBackPressed", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "releaseExoPlayer", "Companion", "app_sfRelease"})
public final class VideoViewActivity extends BaseTitleActivity {
    public static final Companion Companion = new Companion();
    private SimpleExoPlayer player;
    private HashMap viewCache;

    @m(a = {1, 1, 16}, b = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n\u00a8\u0006\u000b", c = {"Lcom/evrario/havitms/base/VideoViewActivity$Companion;", "", "()V", "startActivity", "", "context", "Landroid/content/Context;", "url", "", "index", "", "app_sfRelease"})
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

    static final class PlayerEventListener implements x.b_2 {
        final VideoViewActivity activity;

        @Override
        public void a(boolean flag) {
        }

        @Override
        public void a(af info, Object data, int i) {
        }

        @Override
        public void a_(int value) {
        }

        @Override
        public void b(int value) {
        }

        @Override
        public void b(boolean flag) {
        }

        PlayerEventListener(VideoViewActivity videoViewActivity) {
            this.activity = videoViewActivity;
        }

        @Override
        public void a(boolean flag, int playbackState) {
            switch (playbackState) {
                // the loading tip is hidden once playback is ready or has ended
                case 3:
                case 4:
                    LoadingProgressView loadingProgressView = (LoadingProgressView) this.activity.findCachedView(ViewIds.Id.mLoadingTip);
                    loadingProgressView.setVisibility(8);
                    return;
                default:
                    LoadingProgressView shownProgressView = (LoadingProgressView) this.activity.findCachedView(ViewIds.Id.mLoadingTip);
                    shownProgressView.setVisibility(0);
                    return;
            }
        }

        @Override
        public void a(v params) {
        }

        @Override
        public void a(h_2 error) {
            Toast.makeText((Context) this.activity, (CharSequence) "加载资源时出错", 0).show();
            this.activity.finish();
        }

        @Override
        public void a() {
        }

        @Override
        public void a(TrackGroupArray trackGroupArray, com.google.android.exoplayer2.trackselection.e selections) {
        }
    }

    private final void initLayout() {
        inflateContent(R.layout.activity_video_view_layout);
        setTitleName("视频 " + getIntent().getIntExtra("index", 0));
        initTitleView();
        getTitleView().setBackgroundColor(-16777216);
        getTitleView().setTitleColor(-1);
        getTitleView().setLeftTextBg(R.drawable.icon_camera_preview_black);
        getTitleView().setLeftClickListener(new BackClickListener(this));
    }

    private final void initializePlayer() {
        ac renderersFactory = new g_2((Context) this);
        this.player = j.a(renderersFactory, new DefaultTrackSelector(), new e_2());
        PlayerView playerView = (PlayerView) findCachedView(ViewIds.Id.mVideoView);
        playerView.setPlayer(this.player);
        Context context = this;
        h dataSourceFactory = new h(y.a(context, ""));
        String url = getIntent().getStringExtra("url");
        com.google.android.exoplayer2.source.e mediaSource = new com.google.android.exoplayer2.source.e.a_2((com.google.android.exoplayer2.g.c_2.a_2) dataSourceFactory).a(Uri.parse(url == null ? "" : url));
        SimpleExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.a((g) mediaSource);
        }
        currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.a(true);
        }
        currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.a(new PlayerEventListener(this));
        }
    }

    private final void releaseExoPlayer() {
        if (this.player != null) {
            SimpleExoPlayer currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.j();
            }
            currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.i();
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
}
