/*
 * A ViewPager whose swiping can be switched off. While it is disabled, both touch hooks return
 * false without calling the pager's own handling, so drags never turn pages. setScrollble toggles
 * this, and the change takes effect from the next touch event.
 */
package com.solrodor.commonui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollViewPager extends ViewPager {
    /**
     * Starts enabled, so the pager behaves like a plain ViewPager until setScrollble(false).
     */
    private boolean scrollEnabled = true;

    public ScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.scrollEnabled ? super.onInterceptTouchEvent(motionEvent) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return this.scrollEnabled ? super.onTouchEvent(motionEvent) : false;
    }

    public void setScrollble(boolean z) {
        this.scrollEnabled = z;
    }
}
