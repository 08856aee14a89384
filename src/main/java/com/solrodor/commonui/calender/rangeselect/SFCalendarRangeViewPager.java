/*
 * A ViewPager that can block swiping in one direction. dispatchTouchEvent checks each move against
 * the last allowed x position and consumes moves in the blocked direction, so the pager never
 * receives them. The owning view changes the mode through setScrollType on each page change. The
 * default is RIGHT_ONLY.
 */
package com.solrodor.commonui.calender.rangeselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SFCalendarRangeViewPager extends ViewPager {

    private float lastX;
    private ScrollType scrollType = ScrollType.RIGHT_ONLY;

    public enum ScrollType{NONE, BOTH, LEFT_ONLY, RIGHT_ONLY}

    public SFCalendarRangeViewPager(Context context) {
        super(context);
    }

    public SFCalendarRangeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(scrollType == ScrollType.BOTH){
            return super.dispatchTouchEvent(ev);
        }else if(scrollType == ScrollType.RIGHT_ONLY){
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // A new gesture sets the reference point.
                    lastX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A decrease in x, that is a leftward move, is consumed. For example, a touch
                    // down at 200 followed by a move to 180 gives -20 and is blocked. A move to
                    // 230 passes, and 230 becomes the new reference.
                    if(ev.getX() - lastX < 0){
                        return true;
                    }else{
                        lastX = ev.getX();
                    }
                    break;
            }
        }else if(scrollType == ScrollType.LEFT_ONLY){
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The mirror of RIGHT_ONLY: here moves that increase x are consumed.
                    if(ev.getX() - lastX > 0){
                        return true;
                    }else{
                        lastX = ev.getX();
                    }
                    break;
            }
        }else if(scrollType == ScrollType.NONE){
            // All touches are consumed, so neither swiping nor taps on the page reach the pager.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    public void setScrollType(ScrollType scrollType){
        this.scrollType = scrollType;
    }
}
