/*
 * Holds the data for one month page: its year and month, the neighbouring month numbers for the
 * side titles, and its days.
 */
package com.solrodor.commonui.calender.rangeselect;

import java.util.List;

public class CalendarMonth {
    public int year;
    public int month;
    public int leftMonth;
    public int rightMonth;
    public List<CalendarDay> days;
}
