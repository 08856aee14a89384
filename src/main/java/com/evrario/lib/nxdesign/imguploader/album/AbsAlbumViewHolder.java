package com.evrario.lib.nxdesign.imguploader.album;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbsAlbumViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public AbsAlbumViewHolder(androidx.constraintlayout.widget.ConstraintLayout itemView) {
        super((View) itemView);
    }
}
