/*
 * Supplies the pages of a 1000-page ViewPager in which page 500 is the current month and each page
 * step is one month. Months are built lazily by buildMonth and cached in monthCache by page. A
 * cached month is re-flagged by refreshMonth against the shared selectedDay, today and the min/max
 * range each time it is shown again. Four item views are recycled by position % 4. selectDate and
 * onDateSelected both update selectedDay, then refresh the page and its two neighbours and rebind
 * them; onDateSelected also notifies the date listeners.
 */
package com.solrodor.commonui.calender;

import android.content.Context;
import android.util.MonthDisplayHelper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class SFCalendarAdapter extends PagerAdapter implements CalendarView.DateSelectListener{

    Context context;
    SFCalendarView calendarView;
    /**
     * Months keyed by pager position. Entries are only ever added here, so a cached month's flags
     * go stale until refreshMonth recomputes them.
     */
    private SparseArray<CalendarMonth> monthCache;
    /**
     * The single selection that every month compares against; only year, month, day and type are
     * used. It stays null until selectDate sets it or a build or refresh meets today's cell.
     */
    private CalendarDay selectedDay;
    /**
     * Page that onDateSelected refreshes around; SFCalendarView keeps it in step through
     * setCurrentPosition.
     */
    private int currentPosition = 1000 / 2;
    /**
     * -1 means no bound. Otherwise the bound is compared in milliseconds with the midnight, in the
     * default time zone, of each day built by GregorianCalendar.
     */
    private long minDate = -1;
    private long maxDate = -1;

    /**
     * Read lazily on the first build or refresh; a zero in any field means not read yet.
     */
    private int todayYear = 0, todayMonth = 0, todayDay = 0;

    /*
    * 以第500页（当前年月）为基准，计算指定年月所在的页号
    */
    private int monthOffset(int y, int m, int d) {
        // Walks a helper from the current month to the target one step at a time, counting pages
        // from 500. For example, if the current month is 3 and the target is month 5 of the same
        // year, there are two nextMonth calls and the result is 502. The loops end only when the
        // target is reached, so m must be 1–12. d does not affect the result.
        MonthDisplayHelper helper = new MonthDisplayHelper(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
        int year1 = helper.getYear();
        int month1 = helper.getMonth() + 1;
        int sum = 1000 / 2;
        // When the years differ, the loop tests year and month together, because stepping crosses
        // year boundaries.
        if(y > year1) {
            while (!(y == helper.getYear() && m == helper.getMonth() + 1)) {
                helper.nextMonth();
                sum++;
            }
        } else if (y < year1) {
            while (!(y == helper.getYear() && m == helper.getMonth() + 1)) {
                helper.previousMonth();
                sum--;
            }
        } else {
            if (m > month1) {
                while (!(m == helper.getMonth() + 1)) {
                    helper.nextMonth();
                    sum++;
                }
            } else if (m < month1) {
                while (!(m == helper.getMonth() + 1)) {
                    helper.previousMonth();
                    sum--;
                }
            }
        }
        return sum;
    }

    /**
     * Steps one month per iteration, so the cost grows with the distance from page 500.
     */
    private void advanceMonths(int months, MonthDisplayHelper helper) {
        for (int i = 0; i < months; i++) {
            helper.nextMonth();
        }
    }

    private void rewindMonths(int months, MonthDisplayHelper helper) {
        for (int i = 0; i < months; i++) {
            helper.previousMonth();
        }
    }

    /**
     * A null day counts as enabled. Padding cells from the previous or next month are always
     * disabled. A current-month cell is disabled only when it falls outside a bound that is set.
     */
    private boolean isDateEnabled(CalendarDay day) {
        if(day != null) {
            if (!(day.type == DayType.currentMonth)){
                return false;
            }
            Date date = new GregorianCalendar(day.year, day.month - 1, day.day).getTime();
            long dateMillis = date.getTime();
            if (minDate != -1 && dateMillis < minDate) {
                return false;
            }
            if (maxDate != -1 && dateMillis > maxDate) {
                return false;
            }
        }
        return true;
    }

    /**
     * The key must already be cached, because the month is used without a null check. Selection
     * matches only currentMonth cells, so a padding cell is never highlighted.
     */
    private void refreshMonth(int key) {
        CalendarMonth calendarMonth = monthCache.get(key);
        if (todayYear == 0 || todayMonth == 0 || todayDay == 0) {
            Calendar calendar = Calendar.getInstance();
            todayYear = calendar.get(Calendar.YEAR);
            todayMonth = calendar.get(Calendar.MONTH) + 1;
            todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        }

        for (int i = 0; i < calendarMonth.days.size(); i++) {
            CalendarDay day = calendarMonth.days.get(i);

            day.enabled = isDateEnabled(day);
            if (day.year == todayYear && day.month == todayMonth && day.day == todayDay && day.type == DayType.currentMonth) {
                day.today = true;
            } else {
                day.today = false;
            }

            // With no selection yet, today's cell becomes the selection and is copied into a new
            // selectedDay, so later cells and months compare against it.
            if (selectedDay == null) {
                if (day.today) {  // selected today
                    day.selected = true;
                    selectedDay = new CalendarDay();
                    selectedDay.year = day.year;
                    selectedDay.month = day.month;
                    selectedDay.day = day.day;
                    selectedDay.type = day.type;
                } else {
                    day.selected = false;
                }
            } else {
                if (day.year == selectedDay.year && day.month == selectedDay.month && day.day == selectedDay.day && day.type == DayType.currentMonth) {
                    day.selected = true;
                } else {
                    day.selected = false;
                }
            }
        }
    }

    private void notifyDateListeners(CalendarDay day) {
        for (OnDateSelectedListener listener : dateListeners) {
            listener.onDateSelected(day.year, day.month, day.day);
        }
    }

    /**
     * Exactly four views serve all 1000 pages. Page p uses view p % 4, so with the pager's default
     * of three live pages, no two live pages share a view.
     */
    private List<CalendarView> itemViews1;
    private List<OnDateSelectedListener> dateListeners;

    /**
     * Each view reports taps back to this adapter through onDateSelected.
     */
    public SFCalendarAdapter(Context context, SFCalendarView calendarView) {
        this.itemViews1 = new ArrayList<>(4);
        this.monthCache = new SparseArray<>();
        this.dateListeners = new ArrayList<>();
        this.context = context;
        this.calendarView = calendarView;

        for (int i = 0; i < 4; i++) {
            CalendarView item = new CalendarView(context);
            item.addDateSelectListener(this);
            itemViews1.add(item);
        }
    }

    public void addOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListeners.add(listener);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public void updateItemSelection(int selectedBackground, int defaultBackground) {
        for (CalendarView view : itemViews1) {
            view.setSelectedStyle(selectedBackground, defaultBackground);
        }
    }

    /**
     * Stores the selection, moves the pager, then refreshes or builds pages offset-1 to offset+1
     * and binds each to its view. For example, offset 502 gives keys 501, 502 and 503 on views 1,
     * 2 and 3.
     */
    public void selectDate(int year, int month, int day) {
        int offset = monthOffset(year, month, day);

        if(this.selectedDay == null){
            this.selectedDay = new CalendarDay();
        }
        selectedDay.year = year;
        selectedDay.month = month;
        selectedDay.day = day;
        selectedDay.type = DayType.currentMonth;
        calendarView.setCurrentPage(offset);

        int startKey = offset - 1;
        for (int i = 0; i < 3; i++) {
            if (monthCache.get(startKey + i) != null) {
                refreshMonth(startKey + i);
                CalendarMonth month1 = monthCache.get(startKey + i);
                itemViews1.get((startKey + i) % 4).setData(month1);
            } else {
                CalendarMonth month1 = buildMonth(startKey + i);
                monthCache.put(startKey + i, month1);
                itemViews1.get((startKey + i) % 4).setData(month1);
            }
        }

    }

    /**
     * Months already built keep their enabled flags until the next refresh or build.
     */
    public void setDateRange(long min, long max) {
        this.minDate = min;
        this.maxDate = max;
    }


    @Override
    public void onDateSelected(CalendarDay day) {
        selectedDay.year = day.year;
        selectedDay.month = day.month;
        selectedDay.day = day.day;
        selectedDay.type = day.type;

        refreshMonth(currentPosition);
        itemViews1.get(currentPosition % 4).setData(monthCache.get(currentPosition));

        refreshMonth(currentPosition - 1);
        itemViews1.get((currentPosition - 1) % 4).setData(monthCache.get(currentPosition - 1));

        refreshMonth(currentPosition + 1);
        itemViews1.get((currentPosition + 1) % 4).setData(monthCache.get(currentPosition + 1));

        notifyDateListeners(day);
    }

    /**
     * On a cache miss the month is built and cached; a hit is returned without refreshing.
     */
    public CalendarMonth getMonthData(int position) {
        if (monthCache.get(position) == null) {
            CalendarMonth month = buildMonth(position);
            monthCache.put(position, month);
            return month;
        }
        return monthCache.get(position);
    }

    /**
     * Steps a helper from the current month by position − 500 months, then lays out up to six rows
     * of cells.
     */
    private CalendarMonth buildMonth(int position) {
        CalendarMonth month = null;

        List<CalendarDay> days = new ArrayList<>();

        MonthDisplayHelper helper = new MonthDisplayHelper(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));

        int currentPosition = 1000 / 2;
        if (position > currentPosition) {
            advanceMonths(position - currentPosition, helper);
        } else {
            rewindMonths(currentPosition - position, helper);
        }

        int year = helper.getYear();
        int month1 = helper.getMonth() + 1;
        // Neighbouring month numbers wrap: month 1 gives prevMonth 12, and month 12 gives
        // nextMonth 1.
        int lMonth = month1 - 1;
        int nMonth = month1 + 1;
        if (lMonth < 1) {
            lMonth = 12;
        }
        if (nMonth > 12) {
            nMonth = 1;
        }

        for (int i = 0; i < 6; i++) {
            // Rows that come back empty are skipped. Padding cells carry the displayed month's
            // year and month, so only type tells them apart.
            int[] digits = helper.getDigitsForRow(i);
            if (digits == null || digits.length <= 0) {
                continue;
            }
            for (int j = 0; j < digits.length; j++) {
                CalendarDay day = new CalendarDay();
                day.year = helper.getYear();
                day.month = helper.getMonth() + 1;
                day.day = digits[j];

                if (helper.isWithinCurrentMonth(i, j)) {
                    day.type = DayType.currentMonth;
                } else if (i == 0) {
                    day.type = DayType.prevMonth;
                } else {
                    day.type = DayType.nextMonth;
                }

                day.enabled = isDateEnabled(day);

                if (todayYear == 0 || todayMonth == 0 || todayDay == 0) {
                    Calendar calendar = Calendar.getInstance();
                    todayYear = calendar.get(Calendar.YEAR);
                    todayMonth = calendar.get(Calendar.MONTH) + 1;
                    todayDay = calendar.get(Calendar.DAY_OF_MONTH);
                }

                if (day.year == todayYear && day.month == todayMonth && day.day == todayDay && day.type == DayType.currentMonth) {
                    day.today = true;
                } else {
                    day.today = false;
                }

                if (selectedDay == null) {
                    if (day.today) {  // selected today
                        day.selected = true;
                        selectedDay = new CalendarDay();
                        selectedDay.year = day.year;
                        selectedDay.month = day.month;
                        selectedDay.day = day.day;
                        selectedDay.type = day.type;
                    } else {
                        day.selected = false;
                    }
                } else {
                    if (day.year == selectedDay.year && day.month == selectedDay.month && day.day == selectedDay.day && day.type == DayType.currentMonth) {
                        day.selected = true;
                    } else {
                        day.selected = false;
                    }
                }
                days.add(day);
            }
        }
        month = new CalendarMonth();
        month.year = year;
        month.month = month1;
        month.prevMonth = lMonth;
        month.nextMonth = nMonth;
        month.days = days;
        return month;
    }

    /**
     * onClearSelection is sent by SFCalendarView's clear button, while onDateSelected comes from
     * this adapter.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
        void onClearSelection();
    }

    @Override
    public int getCount() {
        // 1000 pages give 500 months, about 41 years, on each side of the current month.
        return 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /*
    * 4个itemView按position % 4循环复用
    */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // A cached month is refreshed before binding, because the selection or range may have
        // changed since it was built.
        CalendarView itemView = itemViews1.get(position % 4);
        CalendarMonth month;

        if(monthCache.get(position) == null){
            month = buildMonth(position);
            monthCache.put(position, month);
        } else {
            refreshMonth(position);
            month = monthCache.get(position);
        }
        itemView.setData(month);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Clears the shared view before removing it, so the next page that reuses it starts empty.
        CalendarView itemView = itemViews1.get(position % 4);
        itemView.clearDays();
        container.removeView(itemView);
    }

}
