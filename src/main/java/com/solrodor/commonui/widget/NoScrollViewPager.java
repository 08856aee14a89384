package com.solrodor.commonui.widget;

import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Both touch handlers return false, so swipes never turn pages; only setCurrentItem moves it.
 */
public class NoScrollViewPager extends ViewPager {

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    protected NoScrollViewPager() {
        super(null);
    }
}
