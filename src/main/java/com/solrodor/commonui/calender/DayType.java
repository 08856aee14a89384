/*
 * Int constants marking whether a grid cell belongs to the previous, shown or next month.
 */
package com.solrodor.commonui.calender;

public class DayType {
	public static int prevMonth = -1;
	public static int currentMonth = 0;
	public static int nextMonth = 1;
}
