/*
 * A ViewPager that filters horizontal drags by scrollType, which SFCalendarView updates in
 * onPageSelected. Swallowed events never reach the ViewPager, so a blocked drag cannot turn the
 * page.
 */
package com.solrodor.commonui.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SFCalendarViewPager extends ViewPager {
    public enum ScrollType {
        NONE, BOTH, LEFT_ONLY, RIGHT_ONLY
    }

    /**
     * Rightward-only until the first onPageSelected changes it.
     */
    private ScrollType scrollType = ScrollType.RIGHT_ONLY;
    /**
     * X of the last event let through; blocked moves leave it unchanged.
     */
    private float lastTouchX;

    public SFCalendarViewPager(Context context) {
        super(context);
    }

    public SFCalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(this.scrollType == ScrollType.BOTH) {
            return super.dispatchTouchEvent(ev);
        } else if (scrollType == ScrollType.RIGHT_ONLY) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (ev.getX() - lastTouchX < 0) {
                        return true;
                    }
                    lastTouchX = ev.getX();
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } else if (scrollType == ScrollType.LEFT_ONLY) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (ev.getX() - lastTouchX > 0) {
                        return true;
                    }
                    lastTouchX = ev.getX();
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } else if(scrollType == ScrollType.NONE) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    public void setScrollType(ScrollType type) {
        this.scrollType = type;
    }

}
