package com.evrario.havitms.workschedule;

import b.Metadata;

import com.solrodor.calendar.listcalendar.view.ListCalendarView;

@Metadata(a = {1, 1, 16}, b = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&¨\u0006\u0004"}, c = {"Lcom/evrario/havitms/workschedule/ViewCallback;", "", "getCalendarView", "Lcom/solrodor/calendar/listcalendar/view/ListCalendarView;", "app_sfRelease"})
public interface ViewCallback {
    ListCalendarView getCalendarView();
}
