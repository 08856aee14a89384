package com.solrodor.commonui.widget.recyclerview;

/**
 * A view that refreshes on a pull: its listener is told to refresh or load more, and tells the
 * view when that is done.
 */
public interface PullToRefreshListener {
    /** Ends the refresh or load in progress; result is the caller's own code. */
    void finishRefresh(int result);

    interface OnRefreshListener {
        void onRefresh(PullToRefreshListener pullToRefreshListener);

        void onLoadMore(PullToRefreshListener pullToRefreshListener);
    }

    /** An OnRefreshListener that does nothing, for overriding what is needed. */
    abstract class PullToRefreshListenerAdapter implements OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshListener pullToRefreshListener) {
        }

        @Override
        public void onLoadMore(PullToRefreshListener pullToRefreshListener) {
        }
    }
}
