/*
 * Puts a PullableRecyclerView below the inherited header and ties it to the pull logic. The inner
 * RecyclerView's scroll position answers isContentAtTop. A downward scroll that reaches the end of
 * the list calls loadMore, which the base class limits to one request until finishRefresh. Adapter
 * and empty-view calls go straight to the inner view.
 */
package com.solrodor.commonui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A PullableRecyclerView under a refresh header: pulling down at the top refreshes, and reaching
 * the end of the list loads more when that is allowed.
 */
public class PullToRefreshRecyclerView extends PullToRefreshLayout {
    private final PullableRecyclerView pullableRecyclerView;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pullableRecyclerView = new PullableRecyclerView(context);
        addView(pullableRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pullableRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only for a scroll toward the end that leaves nothing further below, not
                // for an upward scroll that begins at the bottom.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public PullableRecyclerView getPullableRecyclerView() {
        return pullableRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        pullableRecyclerView.getRecyclerView().setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return pullableRecyclerView.getRecyclerView().getAdapter();
    }

    public void setEmptyView(View view) {
        pullableRecyclerView.setEmptyView(view);
    }

    @Override
    protected boolean isContentAtTop() {
        // True when the list cannot scroll any further up, meaning its start is fully shown.
        return !pullableRecyclerView.getRecyclerView().canScrollVertically(-1);
    }
}
