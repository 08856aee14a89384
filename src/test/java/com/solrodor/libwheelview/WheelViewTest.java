/*
 * Drives a wheel picker under Robolectric. The first test lays out a five-row wheel over a
 * twelve-item month adapter, drags it with synthetic touch events, and checks the item it settles
 * on and the order of the change and scroll callbacks. The second test checks how out-of-range
 * indices are handled with and without cycling.
 */
package com.solrodor.libwheelview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.solrodor.libwheelview.adapter.TextWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    static class MonthAdapter extends TextWheelAdapter {
        MonthAdapter(Context context) {
            super(context, -1, 0, 0, 14, 12);
        }

        @Override
        public int getItemsCount() {
            return 12;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Labels are one-based, so index 4 reads 5月.
            return (index + 1) + "月";
        }
    }

    /**
     * Builds a single-pointer event at x 50, inside the 300-pixel width, with equal down and event
     * times. Only y varies between the steps of a drag.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
    }

    @Test
    public void draggingTurnsTheWheelToAnotherMonthAndTellsTheListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new MonthAdapter(activity));
        activity.setContentView(wheel, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs the pending layout pass. Before it, getHeight is 0, so itemHeight below would be 0
        // and the drag would move nothing.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        // The listener is registered after layout, so only later changes are recorded;
        // setCurrentItem(2) then logs 0>2 before any scrolling starts.
        wheel.addChangingListener((w, oldValue, newValue) -> events.add(oldValue + ">" + newValue));
        wheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView w) {
                events.add("start");
            }

            public void onScrollingFinished(WheelView w) {
                events.add("finish@" + w.getCurrentItem());
            }
        });

        wheel.setCurrentItem(2);
        int itemHeight = wheel.getHeight() / 5;
        wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 400));
        // Moving the finger up by three row heights, from 400 to 400 - 3h, pulls the wheel forward
        // three items: 2 + 3 = 5.
        wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400 - 3 * itemHeight));
        wheel.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 400 - 3 * itemHeight));
        // Lets the scroll settle so the finished callback fires.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, wheel.getCurrentItem());
        assertEquals(Arrays.asList("0>2", "start", "2>5", "finish@5"), events);
    }

    @Test
    public void aWheelThatIsNotCyclicStaysWithinItsItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new MonthAdapter(activity));
        // Index 12 is one past the last item of a non-cyclic wheel, and the test expects the item
        // to stay at 0. Once the wheel is cyclic, 13 wraps to 13 - 12 = 1.
        wheel.setCurrentItem(12);
        assertEquals(0, wheel.getCurrentItem());
        wheel.setCyclic(true);
        wheel.setCurrentItem(13);
        assertEquals(1, wheel.getCurrentItem());
    }
}
