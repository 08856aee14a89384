/*
 * Gives a caller access to the list calendar view of its host screen.
 */
package com.evrario.havitms.workschedule;


import com.solrodor.calendar.listcalendar.view.ListCalendarView;

public interface ViewCallback {
    ListCalendarView getCalendarView();
}
