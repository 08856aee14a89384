/*
 * Holds one calendar cell's date and display flags. getDateString joins the year with a two-digit
 * month and day, so month 3 and day 7 become "03" and "07".
 */
package com.solrodor.commonui.calender;

import java.io.Serializable;

public class CalendarDay implements Serializable{

    public int year;
    public int month;
    public int day;
    public int type;
    public boolean selected;
    public boolean enabled;
    public boolean today;

    public String getDateString() {
        return year + getMonthString() + getDayString();
    }

    public String getMonthString() {
        return month < 10 ? "0" + month : month + "";
    }

    public String getDayString() {
        return day < 10 ? "0" + day : day + "";
    }

}
