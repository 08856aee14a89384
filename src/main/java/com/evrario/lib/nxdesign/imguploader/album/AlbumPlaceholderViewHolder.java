package com.evrario.lib.nxdesign.imguploader.album;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumPlaceholderViewHolder extends com.evrario.lib.nxdesign.imguploader.album.AbsAlbumViewHolder {
    public AlbumPlaceholderViewHolder(com.evrario.lib.nxdesign.imguploader.album.AlbumPlaceHolderView itemView) {
        super((ConstraintLayout) itemView);
    }
}
