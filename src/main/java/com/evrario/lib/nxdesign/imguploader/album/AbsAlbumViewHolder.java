package com.evrario.lib.nxdesign.imguploader.album;

import android.view.View;

import b.f.b.Intrinsics;

@b.Metadata(a = {1, 1, 13}, b = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b&\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", c = {"Lcom/evrario/lib/nxdesign/imguploader/album/AbsAlbumViewHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "itemView", "Landroidx/constraintlayout/widget/ConstraintLayout;", "(Landroid/support/constraint/ConstraintLayout;)V", "lib-imguploader_release"})
public abstract class AbsAlbumViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public AbsAlbumViewHolder(androidx.constraintlayout.widget.ConstraintLayout itemView) {
        Intrinsics.c(itemView, ("itemView"));
        super((View) itemView);
    }
}
