package com.solrodor.commonui.widget.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.commonui.widget.recyclerview.ComViewHolderKt;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose item layouts come from a ViewtypeHelper (a(helper)), with an empty
 * layout (a(layoutId)) shown while it has no items; the subclass converts each item.
 */
public abstract class FantasticRecyclerviewAdapter<T> extends RecyclerView.Adapter<ComViewHolderKt> {
    private static final int TYPE_EMPTY = -1;
    protected final List<T> data = new ArrayList<>();
    private final Context context;
    private ViewtypeHelper viewtypeHelper;
    private int emptyLayoutId;

    public FantasticRecyclerviewAdapter(Context context) {
        this.context = context;
    }

    public abstract void convert(ComViewHolderKt viewHolderKt, T data, int type, int position);

    public void setData(List<T> items) {
        data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    /** Sets where the item layouts come from. */
    public void a(ViewtypeHelper helper) {
        this.viewtypeHelper = helper;
    }

    /** Sets the layout shown while there are no items (0 for none). */
    public void a(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public ComViewHolderKt onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? emptyLayoutId : viewtypeHelper.getLayoutId(viewType);
        return new ComViewHolderKt(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ComViewHolderKt holder, int position) {
        if (!data.isEmpty()) {
            convert(holder, data.get(position), getItemViewType(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() ? (emptyLayoutId != 0 ? 1 : 0) : data.size();
    }
}
