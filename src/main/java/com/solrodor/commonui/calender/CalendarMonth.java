/*
 * Holds one month's year, neighbouring month numbers and day cells for CalendarView.setData.
 */
package com.solrodor.commonui.calender;

import java.util.List;

public class CalendarMonth {

	public int year, prevMonth, month, nextMonth;

	public List<CalendarDay> days;
}
