package com.evrario.lib.nxdesign.recyclerview.adapter;

import android.view.View;

/**
 * What a grid layout and click handling ask of NXRecyclerViewAdapter.
 */
public interface NXRecyclerViewAdapterable {
    /** The span of the row at position, out of spanCount. */
    int itemSpanSize(int position, int spanCount);

    /** The data index of a data item view, or -1. */
    int indexOfItemView(View itemView);
}
