/*
 * A single cell of the range calendar grid: its date, whether it can be picked, its month type,
 * and its place in the selection. toDateKey gives the string key used to look up that day's count.
 */
package com.solrodor.commonui.calender.rangeselect;

import java.io.Serializable;

public class CalendarDay implements Serializable {
    public int year;
    public int month;
    public int day;
    public boolean selectable;
    public int type;
    public boolean checked;
    public DayState state = DayState.NOT;

    public enum DayState{
        NOT, IN, HEAD, TAIL, SINGLE
    }

    /**
     * Joins the year with the zero-padded month and day, so month 3 and day 12 end in "0312". The
     * year is not padded.
     */
    public String toDateKey(){
        return year + formatMonth() + formatDay();
    }

    public String formatMonth() {
        return month < 10 ? "0"+month : month + "";
    }

    public String formatDay() {
        return day < 10 ? "0"+day : day + "";
    }
}
