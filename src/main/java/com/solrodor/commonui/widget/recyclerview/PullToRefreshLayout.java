/*
 * Takes over a downward drag once it passes the touch slop while isContentAtTop holds; on finger
 * lift it starts a refresh if the drag reached the 60 dp header height. A refresh sets the
 * refreshing flag, shows the header and calls both listeners in turn. loadMore, called by
 * subclasses, sets the loading flag and calls both listeners the same way. Both flags block new
 * pulls or loads until finishRefresh clears them and hides the header.
 */
package com.solrodor.commonui.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.commonui.DensityUtils;
import com.solrodor.commonui.R;

/**
 * A vertical layout with a refresh header on top of its content. Pulling down while the content
 * is at its top, past the header's height, refreshes; the listener ends it with finishRefresh.
 */
public class PullToRefreshLayout extends LinearLayout implements com.solrodor.commonui.widget.recyclerview.PullToRefreshListener {
    /**
     * Inside this class the simple name means this nested interface, so the implemented top-level
     * interface of the same name is written out in full.
     */
    public interface PullToRefreshListener {
        void onRefresh(PullToRefreshLayout layout);

        void onLoadMore(PullToRefreshLayout layout);
    }

    private final TextView header;
    /**
     * Used twice: as the header's height and as the pull length a release must reach to refresh.
     */
    private final int refreshDistance;
    /**
     * A move must pass this many pixels below the touch-down point before it counts as a pull, so
     * taps and small jitters still reach the children.
     */
    private final int touchSlop;
    private boolean allowRefresh = true;
    private boolean allowLoad = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean pulling;
    private PullToRefreshListener layoutListener;
    private com.solrodor.commonui.widget.recyclerview.PullToRefreshListener.OnRefreshListener refreshListener;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // 60 dp in pixels, for example 165 at density 2.75.
        refreshDistance = DensityUtils.dp2px(context, 60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setId(R.id.recyclerview_header);
        header.setGravity(Gravity.CENTER);
        header.setText("正在刷新...");
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, refreshDistance));
    }

    public void setAllowRefresh(boolean allowRefresh) {
        this.allowRefresh = allowRefresh;
    }

    public void setAllowLoad(boolean allowLoad) {
        this.allowLoad = allowLoad;
    }

    /**
     * Either listener type may be set, or both at once; every refresh and load calls each one that
     * is not null.
     */
    public void setOnRefreshListener(PullToRefreshListener listener) {
        this.layoutListener = listener;
    }

    public void setOnRefreshListener(com.solrodor.commonui.widget.recyclerview.PullToRefreshListener.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Whether the content is at its top, so that a pull down means refresh. */
    protected boolean isContentAtTop() {
        // Default true: on the plain layout any downward drag past the slop is taken as a pull;
        // subclasses override this with their content's real position.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each gesture starts fresh: the down point is recorded again and any earlier pull is
        // forgotten.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && allowRefresh && !refreshing
                && event.getY() - downY > touchSlop && isContentAtTop()) {
            // Once this is true, returning it takes the rest of the gesture from the child and
            // sends later events to onTouchEvent. With a slop of 16 px, a move 20 px below the
            // down point starts a pull.
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pulling = false;
            // Only the distance at release counts: with refreshDistance 165, dragging to 200 px
            // and back up to 100 px before lifting does not refresh.
            if (event.getY() - downY >= refreshDistance) {
                startRefresh();
            }
        }
        // Consumes every event of a pull, so the child never sees the rest of that gesture.
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (layoutListener != null) {
            layoutListener.onRefresh(this);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /** Asks the listener for more items, once, until finishRefresh. */
    protected void loadMore() {
        // Refused while a refresh runs or a load is already under way, so repeated calls ask the
        // listeners only once until finishRefresh.
        if (!allowLoad || loading || refreshing) {
            return;
        }
        loading = true;
        if (layoutListener != null) {
            layoutListener.onLoadMore(this);
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    @Override
    public void finishRefresh(int result) {
        // The result code is ignored; this call ends a refresh and a load alike.
        refreshing = false;
        loading = false;
        header.setVisibility(GONE);
    }
}
