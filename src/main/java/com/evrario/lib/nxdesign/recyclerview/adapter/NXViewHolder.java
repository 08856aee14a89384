/*
 * Wraps an item View in a RecyclerView.ViewHolder. The constructor is private, so holders come
 * only from the Companion singleton, which either inflates a layout id into a new view or wraps a
 * view the caller already has. The static methods forward to it.
 */
package com.evrario.lib.nxdesign.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class NXViewHolder extends RecyclerView.ViewHolder {
    public static final NXViewHolder.Companion Companion = new NXViewHolder.Companion();
    
    private NXViewHolder(View itemView) {
        super(itemView);
    }
    
    /** For Kotlin callers, which can't reach the Companion field. */
    public static NXViewHolder getComViewHolder(Context context, int layoutId, ViewGroup parent) {
        return Companion.getComViewHolder(context, layoutId, parent);
    }

    /**
     * Same as Companion.getComViewHolder(View): the given view is used as it is, with no
     * inflation.
     */
    public static NXViewHolder getComViewHolderFromView(View itemView) {
        return Companion.getComViewHolder(itemView);
    }

    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        public final NXViewHolder getComViewHolder(Context context, int layoutId, ViewGroup parent) {
            // Passing false for attachToRoot gives the view the parent's layout params without
            // adding it, since RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new NXViewHolder(itemView);
        }
        
        public final NXViewHolder getComViewHolder(View itemView) {
            return new NXViewHolder(itemView);
        }
    }
}
