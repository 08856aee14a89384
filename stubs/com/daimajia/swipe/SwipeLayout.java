package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the AndroidSwipeLayout library (com.daimajia.swipe), which is not served here. Its
 * first child is the bottom view (the actions), its last the surface; dragging the surface left
 * uncovers the bottom view, and it opens when dragged past half of it, otherwise closes. Only the
 * members the app uses.
 */
public class SwipeLayout extends FrameLayout {
    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private Status status = Status.Close;
    private float downX;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open(boolean smooth) {
        for (SwipeListener listener : listeners) listener.onStartOpen(this);
        moveSurface(-bottomWidth());
        status = Status.Open;
        for (SwipeListener listener : listeners) listener.onOpen(this);
    }

    public void close(boolean smooth) {
        if (status == Status.Close) return;
        for (SwipeListener listener : listeners) listener.onStartClose(this);
        moveSurface(0);
        status = Status.Close;
        for (SwipeListener listener : listeners) listener.onClose(this);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private int bottomWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void moveSurface(float offset) {
        View surface = surface();
        if (surface == null) return;
        surface.setTranslationX(offset);
        if (showMode == ShowMode.PullOut && getChildCount() > 1) {
            getChildAt(0).setTranslationX(offset + bottomWidth());
        }
        for (SwipeListener listener : listeners) listener.onUpdate(this, (int) offset, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View actions = getChildAt(0);
            int width = getWidth();
            actions.layout(width - actions.getMeasuredWidth(), 0, width, actions.getMeasuredHeight());
            if (showMode == ShowMode.PullOut && status == Status.Close) actions.setTranslationX(actions.getMeasuredWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = surface() == null ? 0 : surface().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(event.getX() - downX) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float offset = Math.max(-bottomWidth(), Math.min(0, startOffset + event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                moveSurface(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (SwipeListener listener : listeners) listener.onHandRelease(this, 0, 0);
                if (!dragging) {
                    performClick();
                } else if (-offset > bottomWidth() / 2f) {
                    open(true);
                } else {
                    status = Status.Middle;
                    close(true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
