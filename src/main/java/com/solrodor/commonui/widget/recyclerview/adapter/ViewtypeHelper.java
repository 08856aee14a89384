package com.solrodor.commonui.widget.recyclerview.adapter;

/**
 * Gives FantasticRecyclerviewAdapter the layout of each item view type.
 */
public interface ViewtypeHelper {
    int getLayoutId(int dataItemViewType);
}
