package com.solrodor.commonui.widget.recyclerview;

import android.view.View;

/**
 * The ViewHolder of FantasticRecyclerviewAdapter; a(id) finds a view of its item.
 */
public class ComViewHolderKt extends ComViewHolder {
    public ComViewHolderKt(View itemView) {
        super(itemView);
    }

    public View a(int id) {
        return findView(id);
    }
}
