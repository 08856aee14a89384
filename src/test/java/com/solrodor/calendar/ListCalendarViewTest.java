/*
 * Builds a two-month list calendar in a plain Robolectric activity, with a day-click callback and
 * a function giving the task count for each day. It then checks four things: the month list, the
 * counts asked for while a month is drawn, a tap on a day cell, and the weekday labels in the
 * header. Drawing into an off-screen bitmap is what makes the month query the count function. The
 * main looper is idled after setup so the RecyclerView has laid out its month views before they
 * are looked up by position.
 */
package com.solrodor.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.calendar.listcalendar.R;
import com.solrodor.calendar.listcalendar.view.ListCalendarView;
import com.solrodor.calendar.listcalendar.view.MonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListCalendarViewTest {
    @Test
    public void monthsShowTheirTaskCountsAndATapGivesTheDay() {
        // setup() takes the activity through create, start and resume, so setContentView attaches
        // the calendar to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListCalendarView calendar = new ListCalendarView(activity);
        // The fixed 700 px width gives each of the seven columns exactly 100 px, and the tap
        // coordinates below depend on that.
        activity.setContentView(calendar, new ViewGroup.LayoutParams(700, 2000));
        List<Calendar> clicked = new ArrayList<>();
        List<String> asked = new ArrayList<>();
        // Months are passed as {year, month} pairs with a 1-based month. The count function logs
        // each day as "M/D", adding 1 because Calendar.MONTH is 0-based. It answers 2 for the 16th
        // of any month and 0 for every other day.
        calendar.setup(new Integer[][]{{2026, 11}, {2026, 12}}, (view, day) -> clicked.add(day), day -> {
            asked.add(day.get(Calendar.MONTH) + 1 + "/" + day.get(Calendar.DAY_OF_MONTH));
            return day.get(Calendar.DAY_OF_MONTH) == 16 ? 2 : 0;
        });
        // Running the queued layout work lets findViewByPosition return a laid-out month view
        // rather than null.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView months = calendar.findViewById(R.id.recycler_view_calendar);
        assertEquals(2, months.getAdapter().getItemCount());
        // Position 1 is the second pair passed to setup, so this is December.
        MonthView december = (MonthView) months.getLayoutManager().findViewByPosition(1);
        assertEquals(12, december.getMonth());
        // Counts are requested only while a month draws, so this draw is what puts "12/16" into
        // the asked list.
        december.draw(new Canvas(Bitmap.createBitmap(700, 2000, Bitmap.Config.ARGB_8888)));
        assertTrue(asked.contains("12/16"));

        // 1 December 2026 is a Tuesday: with weeks from Sunday the 16th is in row 2, column 3
        int cell = 700 / 7;
        float x = 3 * cell + cell / 2f;
        // The header height is whatever remains after five square rows of 100 px. For example, a
        // month view 650 px tall would leave a 150 px header.
        int monthHeader = december.getHeight() - cell * 5;
        // Row index 2 starts two cells below the header, and the tap lands in the middle of that
        // row.
        float y = monthHeader + 2 * cell + cell / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP at the same point and time is what the month view treats as a
        // tap on the cell under it.
        december.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        december.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, clicked.size());
        assertEquals(16, clicked.get(0).get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.DECEMBER, clicked.get(0).get(Calendar.MONTH));

        // the header names the days of the week over the months' columns
        List<String> labels = new ArrayList<>();
        // Child 0 is the weekday header. The anonymous Canvas overrides drawText, so each label is
        // recorded in drawing order instead of being painted.
        calendar.getChildAt(0).draw(new Canvas(Bitmap.createBitmap(700, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        assertEquals("日 一 二 三 四 五 六", String.join(" ", labels));
    }
}
