/*
 * Decoration hooks for a recycler view: an empty state as a layout id or a View, a first-show item
 * animation, and header and footer view lists.
 */
package com.evrario.lib.nxdesign.recyclerview.adapter;

import android.view.View;

import java.util.ArrayList;

public abstract interface NXRecyclerViewDecorable {
    
    public abstract int recyclerViewEmptyLayoutId();
    
    public abstract View recyclerViewEmptyView();
    
    public abstract ItemAnimationType recyclerViewItemAnimationTypeWhenShowInFirst();
    
    /**
     * Whether headers and footers stay while the empty view shows.
     */
    public abstract boolean recyclerViewStickHeaderFooterWhenEmptyViewShowed();
    
    public abstract ArrayList<View> recyclerViewHeaders();
    
    public abstract ArrayList<View> recyclerViewFooters();
}
