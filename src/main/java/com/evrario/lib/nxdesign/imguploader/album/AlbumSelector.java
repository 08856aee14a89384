package com.evrario.lib.nxdesign.imguploader.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.Unit;
import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;

import com.evrario.imguploader.R;

import java.util.HashMap;

@b.Metadata(a = {1, 1, 13}, b = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0006\u0010\u0015\u001a\u00020\rJ\u0006\u0010\u0016\u001a\u00020\rJ\u000e\u0010\u0017\u001a\u00020\r2\u0006\u0010\u0018\u001a\u00020\u0019R\u000e\u0010\t\u001a\u00020\nX\u0082\u000e\u00a2\u0006\u0002\n\0R(\u0010\u000b\u001a\u0010\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\r\u0018\u00010\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R(\u0010\u0012\u001a\u0010\u0012\u0004\u0012\u00020\0\u0012\u0004\u0012\u00020\r\u0018\u00010\fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\u000f\"\u0004\b\u0014\u0010\u0011\u00a8\u0006\u001a", c = {"Lcom/evrario/lib/nxdesign/imguploader/album/AlbumSelector;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attributeSet", "Landroid/util/AttributeSet;", "themeDefInt", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "isOpen", "", "onCloseClick", "Lkotlin/Function1;", "", "getOnCloseClick", "()Lkotlin/jvm/functions/Function1;", "setOnCloseClick", "(Lkotlin/jvm/functions/Function1;)V", "onOpenClick", "getOnOpenClick", "setOnOpenClick", "close", "open", "update", "albumType", "Lcom/evrario/lib/nxdesign/imguploader/album/AlbumType;", "lib-imguploader_release"})
public final class AlbumSelector extends ConstraintLayout {
    private boolean isOpen;
    private b.f.a.Function1<? super com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> onOpenClick;
    private b.f.a.Function1<? super com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> onCloseClick;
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
        Intrinsics.c(albumType, ("albumType"));
        TextView curAlbumTv = (TextView)this.findCachedViewById(R.id.curAlbumTv);
        Intrinsics.a((Object)curAlbumTv, ("curAlbumTv"));
        curAlbumTv.setText((CharSequence)albumType.getTitle());
    }

    public final void close() {
        ((ImageView)this.findCachedViewById(R.id.btnOpenStatusIv)).setImageResource(R.drawable.icon_arrow_up_white);
        this.isOpen = false;
    }

    public final b.f.a.Function1<com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> getOnCloseClick() {
        return (b.f.a.Function1)this.onCloseClick;
    }

    public final void setOnCloseClick(b.f.a.Function1<? super com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> onCloseClick) {
        this.onCloseClick = onCloseClick;
    }

    public final b.f.a.Function1<com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> getOnOpenClick() {
        return (b.f.a.Function1)this.onOpenClick;
    }

    public final void setOnOpenClick(b.f.a.Function1<? super com.evrario.lib.nxdesign.imguploader.album.AlbumSelector, Unit> onOpenClick) {
        this.onOpenClick = onOpenClick;
    }

    public AlbumSelector(android.content.Context context, android.util.AttributeSet attributeSet, int themeDefInt) {
        Intrinsics.c(context, ("context"));
        super(context, attributeSet, themeDefInt);
        android.view.View.inflate(context, R.layout.album_selector, (android.view.ViewGroup)this);
        this.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View it) {
                b.f.a.Function1<AlbumSelector, Unit> callback;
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
        if ((defaultsMask & 2) != 0) {
            attributeSet = (android.util.AttributeSet)((android.util.AttributeSet)null);
        }
        if ((defaultsMask & 4) != 0) {
            themeDefInt = 0;
        }
        this(context, attributeSet, themeDefInt);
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
