/*
 * Keeps its own copy of the item list and inflates the same layout for every view holder. It hands
 * each holder to the subclass's bindItem together with its item, position and view type. setItems
 * replaces the whole list and redraws every row.
 */
package com.solrodor.commonui.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter of items of one layout; the subclass binds each item to its views.
 */
public abstract class ComRecyclerViewAdapter<T> extends RecyclerView.Adapter<ComViewHolder> {
    private final Context context;
    private final int layoutRes;
    /**
     * setItems copies the references in, so items the caller adds to or removes from its own list
     * later are not seen until setItems runs again.
     */
    private final List<T> items = new ArrayList<>();

    public ComRecyclerViewAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public abstract void bindItem(ComViewHolder viewHolder, T data, int position, int viewType);

    public void setItems(List<T> list) {
        items.clear();
        // A null list leaves the adapter with zero items rather than failing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ComViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving it to RecyclerView to attach.
        return new ComViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ComViewHolder holder, int position) {
        bindItem(holder, items.get(position), position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
