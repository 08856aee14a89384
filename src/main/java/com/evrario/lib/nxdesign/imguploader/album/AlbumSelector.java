package com.evrario.lib.nxdesign.imguploader.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.imguploader.R;

import java.util.HashMap;

public final class AlbumSelector extends ConstraintLayout {
    private boolean isOpen;
    private kotlin.jvm.functions.Function1<? super com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> onOpenClick;
    private kotlin.jvm.functions.Function1<? super com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> onCloseClick;
    private java.util.HashMap viewCache;

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        var view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final void open() {
        ((ImageView)this.findCachedViewById(R.id.btnOpenStatusIv)).setImageResource(R.drawable.icon_arrow_down_white);
        this.isOpen = true;
    }

    public final void update(com.evrario.lib.nxdesign.imguploader.album.AlbumType albumType) {
        Intrinsics.checkParameterIsNotNull(albumType, ("albumType"));
        TextView curAlbumTv = (TextView)this.findCachedViewById(R.id.curAlbumTv);
        Intrinsics.areEqual((Object)curAlbumTv, ("curAlbumTv"));
        curAlbumTv.setText((CharSequence)albumType.getTitle());
    }

    public final void close() {
        ((ImageView)this.findCachedViewById(R.id.btnOpenStatusIv)).setImageResource(R.drawable.icon_arrow_up_white);
        this.isOpen = false;
    }

    public final kotlin.jvm.functions.Function1<com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> getOnCloseClick() {
        return (kotlin.jvm.functions.Function1)this.onCloseClick;
    }

    public final void setOnCloseClick(kotlin.jvm.functions.Function1<? super com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> onCloseClick) {
        this.onCloseClick = onCloseClick;
    }

    public final kotlin.jvm.functions.Function1<com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> getOnOpenClick() {
        return (kotlin.jvm.functions.Function1)this.onOpenClick;
    }

    public final void setOnOpenClick(kotlin.jvm.functions.Function1<? super com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> onOpenClick) {
        this.onOpenClick = onOpenClick;
    }

    public AlbumSelector(android.content.Context context, android.util.AttributeSet attributeSet, int themeDefInt) {
        super(context, attributeSet, themeDefInt);
        android.view.View.inflate(context, R.layout.album_selector, (android.view.ViewGroup)this);
        this.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View it) {
                kotlin.jvm.functions.Function1<AlbumSelector, Unit> callback;
                if (AlbumSelector.isOpen(AlbumSelector.this)) {
                    AlbumSelector.this.close();
                    callback = AlbumSelector.this.getOnCloseClick();
                    if (callback != null) {
                        callback.invoke(AlbumSelector.this);
                    }
                } else {
                    AlbumSelector.this.open();
                    callback = AlbumSelector.this.getOnOpenClick();
                    if (callback != null) {
                        callback.invoke(AlbumSelector.this);
                    }
                }
            }
        }));
    }

    // Bits in defaultsMask mark the arguments that take their default value.
    public AlbumSelector(android.content.Context context, android.util.AttributeSet attributeSet, int themeDefInt, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : themeDefInt);
    }

    public AlbumSelector(android.content.Context context) {
        this(context, (android.util.AttributeSet)((android.util.AttributeSet)null), 0, 6, (DefaultConstructorMarker)null);
    }

    public AlbumSelector(android.content.Context context, android.util.AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker)null);
    }

    public static final boolean isOpen(AlbumSelector selector) {
        return selector.isOpen;
    }
}
