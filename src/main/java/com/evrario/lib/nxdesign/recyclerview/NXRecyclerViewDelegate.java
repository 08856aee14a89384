/*
 * Contract a list supplier implements to give the item count, view types, span sizes, item views,
 * per-index updates and click handling.
 */
package com.evrario.lib.nxdesign.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public abstract interface NXRecyclerViewDelegate<ViewType extends View>
{
    
    public abstract int getItemCount();
    
    public abstract int itemViewType(int index);
    
    public abstract int itemSpanSize(int index, int spanCount);
    
    /**
     * Builds a view for a view type; update then fills a view for an index.
     */
    public abstract ViewType itemView(int viewType, ViewGroup parent);
    
    public abstract void update(ViewType itemView, int index);
    
    public abstract void itemClicked(int index);
}
