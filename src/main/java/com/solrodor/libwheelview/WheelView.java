/*
 * Draws a vertical picker that keeps item views from a WheelAdapter in a private LinearLayout
 * strip and paints that strip shifted so the current item sits in the middle of the view. Touches
 * go to a WheelScroller, whose callbacks call doScroll; doScroll turns pixel distance into a new
 * current item plus a leftover scrollingOffset, and at the end of a scroll the leftover is handed
 * back to the scroller so the wheel can settle. The strip is rebuilt on measure and on draw from
 * getItemsRange, reusing views through the ViewRecycler, and adapter data changes reach it through
 * dataObserver.
 */
package com.solrodor.libwheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrodor.libwheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: shows visibleItems items of its adapter around the current one, which
 * sits in the middle. Dragging or flinging turns it; when it stops, it settles on the nearest item.
 */
public class WheelView extends View {
    private int currentItem;
    private int visibleItems = 5;
    /**
     * Taken from the first child's height once that is nonzero and only assigned in getItemHeight,
     * so it is not updated afterwards.
     */
    private int itemHeight;
    private boolean cyclic;
    private WheelAdapter viewAdapter;
    private WheelScroller scroller;
    /**
     * Lets finish listeners fire only for a scroll whose start was reported.
     */
    private boolean scrollingPerformed;
    /**
     * Pixels the strip is shifted from rest; onDraw adds it to the translation, so a positive
     * value moves items down.
     */
    private int scrollingOffset;
    private LinearLayout itemsLayout;
    /**
     * Adapter index of the first child in itemsLayout; it can be negative or past the count,
     * because those slots hold wrapped or empty views.
     */
    private int firstItem;
    private final ViewRecycler recycle = new ViewRecycler(this);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change recycles the strip but keeps the scroll offset; an invalidation below
            // also drops cached views and the offset.
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    private final WheelScroller.ScrollListener scrollingListener = new WheelScroller.ScrollListener() {
        @Override
        public void onScrollStart() {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(WheelView.this);
            }
        }

        @Override
        public void onScrollBy(int distance) {
            // Caps the offset at one view height in either direction and stops the scroller, so a
            // fast fling cannot push the strip far out of view.
            doScroll(distance);
            int height = getHeight();
            if (scrollingOffset > height) {
                scrollingOffset = height;
                scroller.stopScrolling();
            } else if (scrollingOffset < -height) {
                scrollingOffset = -height;
                scroller.stopScrolling();
            }
        }

        @Override
        public void onScrollFinish() {
            if (scrollingPerformed) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
                scrollingPerformed = false;
            }
            // Zeroed after every scroll, so the wheel rests exactly on currentItem.
            scrollingOffset = 0;
            invalidate();
        }

        @Override
        public void onScrollEnd() {
            // A leftover of more than one pixel is handed to startScroll so the wheel can settle;
            // one pixel or less is not animated.
            if (Math.abs(scrollingOffset) > 1) {
                scroller.startScroll(scrollingOffset, 0);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Instance field initializers run before this body, so scrollingListener already exists
        // when it is passed to the scroller.
        scroller = new WheelScroller(getContext(), scrollingListener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // visibleItems sets both the range of built items and the height measured when no exact
        // height is given.
        requestLayout();
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelAdapter adapter) {
        // Unregistering stops the old adapter's changes from reaching this wheel; currentItem is
        // not reset, so it may exceed the new adapter's count.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Recycles the strip so out-of-range slots are rebuilt as wrapped views or as empty views.
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes index the current item (wrapped when cyclic, else ignored out of range). */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // With count 5, index -1 becomes ((-1 % 5) + 5) % 5 = 4, and index 7 becomes 2.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners run only on a real change, after currentItem is updated and before the
            // redraw.
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearAll();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            // Passing an empty range leaves no child inside the range to keep.
            recycle.recycleItems(itemsLayout, firstItem, new ItemsRange(0, 0));
        }
        invalidate();
    }

    private int getItemHeight() {
        if (itemHeight == 0 && itemsLayout != null && itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
        }
        // Before any child has a height, the view height is split evenly: for example, 250 px over
        // 5 items gives 50; the max guards against visibleItems of 0.
        return itemHeight != 0 ? itemHeight : getHeight() / Math.max(visibleItems, 1);
    }

    /** The items to show: visibleItems around the current one, one more each side while scrolling. */
    private ItemsRange getItemsRange() {
        // With visibleItems 5 and currentItem 10, half is 3, so items 7 to 13 are built, one more
        // than shown on each side; with offset 120 and item height 50, the shift is 2, giving
        // first 5 and count 10.
        int half = visibleItems / 2 + 1;
        int first = currentItem - half;
        int count = half * 2 + 1;
        if (scrollingOffset != 0) {
            int shift = scrollingOffset / Math.max(getItemHeight(), 1);
            first -= shift;
            count += Math.abs(shift) + 1;
        }
        return new ItemsRange(first, count);
    }

    /** Lays the item views of the range into itemsLayout, reusing views the recycler keeps. */
    private void buildViewsForMeasuring() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        ItemsRange range = getItemsRange();
        // firstItem follows the recycler's result, so it keeps matching whichever children remain.
        firstItem = recycle.recycleItems(itemsLayout, firstItem, range);
        if (itemsLayout.getChildCount() == 0) {
            // With no children left, building starts at the range's first index.
            firstItem = range.getFirst();
        }
        // Prepends items backward from the current first child, and moves firstItem only when a
        // view was really added, so child positions stay aligned with indexes.
        for (int i = firstItem - 1; i >= range.getFirst(); i--) {
            if (addItemView(i, true)) {
                firstItem = i;
            }
        }
        // Appends items after the last child up to the end of the range.
        for (int i = firstItem + itemsLayout.getChildCount(); i < range.getFirst() + range.getCount(); i++) {
            addItemView(i, false);
        }
    }

    private boolean addItemView(int index, boolean first) {
        // When the wheel is not cyclic, out-of-range indexes get the adapter's empty view, which
        // keeps the spacing at the ends.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return false;
        }
        int count = viewAdapter.getItemsCount();
        View view;
        if (index >= 0 && index < count) {
            view = viewAdapter.getView(index, recycle.getCachedView(), itemsLayout);
        } else if (cyclic) {
            view = viewAdapter.getView(((index % count) + count) % count, recycle.getCachedView(), itemsLayout);
        } else {
            view = viewAdapter.getEmptyView(recycle.getOutOfRangeView(), itemsLayout);
        }
        if (view == null) {
            return false;
        }
        // A reused view may still have a parent, and addView throws for a child that already has
        // one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (first) {
            itemsLayout.addView(view, 0);
        } else {
            itemsLayout.addView(view);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The views must exist before measuring so that child heights are known.
        buildViewsForMeasuring();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width is exact, and height is unspecified so the strip takes the natural height of all
        // its children.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int childHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : childHeight * visibleItems;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The strip is laid out at its full height from the top; onDraw's translation picks the
        // visible window.
        itemsLayout.layout(0, 0, r - l, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || itemsLayout == null) {
            return;
        }
        // Rebuilt on every draw because scrolling changes the range without a new measure.
        buildViewsForMeasuring();
        int itemHeight = getItemHeight();
        canvas.save();
        // the current item is drawn in the middle of the view
        int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            // Returning true consumes the touch, so a disabled wheel still keeps touches from its
            // parents.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Asks parents not to intercept during a move, so vertical drags stay with the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }

    /** Moves the wheel by delta pixels: whole items change the current item, the rest stays as offset. */
    private void doScroll(int delta) {
        // With item height 50, current 5, 10 items, not cyclic and delta 130: count 2, pos 3,
        // fixPos 30; fixPos is more than half an item, so pos becomes 2 and count 3, leaving an
        // offset of 130 - 150 = -20.
        scrollingOffset += delta;
        int itemHeight = Math.max(getItemHeight(), 1);
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        int fixPos = scrollingOffset % itemHeight;
        // A remainder of at most half an item is not rounded to the next item.
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        if (cyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            pos = ((pos % itemCount) + itemCount) % itemCount;
        } else if (pos < 0) {
            // Clamps to the first item and keeps the overshoot: current 1 with offset 130 gives
            // pos 0 and count 1, so the offset becomes 80.
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        } else if (pos > 0 && fixPos > 0) {
            pos--;
            count++;
        } else if (pos < itemCount - 1 && fixPos < 0) {
            pos++;
            count--;
        }
        // Captured before setCurrentItem, because the listeners it calls could change
        // scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * itemHeight;
        if (scrollingOffset > getHeight() && getHeight() > 0) {
            // Only a positive excess is folded: with height 250 and offset 600, the result is 100
            // + 250 = 350.
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }
}
