/*
 * Caches each child view it looks up by id in a SparseArray, so repeated lookups on a recycled row
 * skip findViewById.
 */
package com.solrodor.commonui.widget.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewHolder that finds its item's views by id, once each.
 */
public class ComViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ComViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        View view = views.get(id);
        // An id with no matching view is stored as null, so it is searched for again on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
