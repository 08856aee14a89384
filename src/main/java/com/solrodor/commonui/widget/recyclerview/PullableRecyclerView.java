/*
 * Stacks three full-size children in one FrameLayout: a RecyclerView with a vertical linear layout
 * manager, a container for a caller-supplied empty view, and a centered error text. setViewState
 * shows the child matching the given constant and hides the others; any other value hides all
 * three. Taps on the error text go to whatever listener setDefaultRetryClickListener supplies.
 */
package com.solrodor.commonui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with an empty view and an error view: setViewState shows one of them (0 empty,
 * 1 the list, 2 error). A tap on the error view retries.
 */
public class PullableRecyclerView extends FrameLayout {
    public static final int STATE_EMPTY = 0;
    public static final int STATE_CONTENT = 1;
    public static final int STATE_ERROR = 2;

    private final RecyclerView recyclerView;
    private final FrameLayout emptyContainer;
    private final TextView errorView;

    public PullableRecyclerView(Context context) {
        this(context, null);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        emptyContainer = new FrameLayout(context);
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText("加载失败，点击重试");
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Without this call all three children would show stacked, and the error text, added last,
        // would cover the list.
        setViewState(STATE_CONTENT);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setEmptyView(View view) {
        // Clearing first keeps at most one empty view in the container.
        emptyContainer.removeAllViews();
        emptyContainer.addView(view);
    }

    public void setViewState(int state) {
        recyclerView.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
        emptyContainer.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
    }

    public void setDefaultRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }
}
