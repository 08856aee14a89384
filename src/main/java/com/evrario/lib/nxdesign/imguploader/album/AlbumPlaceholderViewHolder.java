package com.evrario.lib.nxdesign.imguploader.album;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.f.b.Intrinsics;

@b.Metadata(a = {1, 1, 13}, b = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", c = {"Lcom/evrario/lib/nxdesign/imguploader/album/AlbumPlaceholderViewHolder;", "Lcom/evrario/lib/nxdesign/imguploader/album/AbsAlbumViewHolder;", "itemView", "Lcom/evrario/lib/nxdesign/imguploader/album/AlbumPlaceHolderView;", "(Lcom/evrario/lib/nxdesign/imguploader/album/AlbumPlaceHolderView;)V", "lib-imguploader_release"})
public final class AlbumPlaceholderViewHolder extends com.evrario.lib.nxdesign.imguploader.album.AbsAlbumViewHolder {
    public AlbumPlaceholderViewHolder(com.evrario.lib.nxdesign.imguploader.album.AlbumPlaceHolderView itemView) {
        Intrinsics.c(itemView, ("itemView"));
        super((ConstraintLayout) itemView);
    }
}
