/*
 * Wraps a GridView driven by a CalendarGridAdapter and turns a tap on an enabled day into a
 * callback to every registered DateSelectListener. setData stores a CalendarMonth and rebinds the
 * grid, refresh rebinds the stored days, and clearDays empties the grid.
 */
package com.solrodor.commonui.calender;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.solrodor.commonui.CommonUiResources;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {

	private GridView gridView;
	private Context context;
	private List<DateSelectListener> listeners = new ArrayList<DateSelectListener>();
	private CalendarGridAdapter adapter;
	
	private int year, prevMonth, month, nextMonth;
	private List<CalendarDay> days;

	public CalendarView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void notifyDateSelected(CalendarDay data) {
		for (DateSelectListener listener : listeners) {
			listener.onDateSelected(data);
		}
	}
	
	public void clearDays() {
		days = null;
		adapter.setDays(days);
	}
	
	public void setSelectedStyle(int bgRes, int textColor) {
		adapter.setSelectedStyle(bgRes, textColor);
	}
	
	public void addDateSelectListener(DateSelectListener listener) {
		// Registering the same listener twice keeps one entry, so it is called once per selection.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void initView() {
		View view = View.inflate(context, CommonUiResources.Layout.pager_calendar_view, this);
		gridView = (GridView)view.findViewById(CommonUiResources.Id.calendar_grid);
		// A transparent selector hides the GridView's default press highlight, so only the cell
		// backgrounds show.
		gridView.setSelector(android.R.color.transparent);
		adapter = new CalendarGridAdapter(context);
		gridView.setAdapter(adapter);
		adapter.setOnDayClickListener(dayClickListener);
	}
	
	public void refresh() {
		adapter.setDays(days);
	}
	
	public void setData(CalendarMonth data) {
		this.year = data.year;
		this.month = data.month;
		this.prevMonth = data.prevMonth;
		this.nextMonth = data.nextMonth;
		this.days = data.days;
		//根据数据刷新布局
		refresh();
	}
	
	private View.OnClickListener dayClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag holds the CalendarDay that the adapter set in getView, and taps on disabled
			// days are ignored. Setting selected changes the shared day object but does not
			// redraw, so the highlight appears only after the next refresh or setData.
			CalendarDay data = (CalendarDay) v.getTag();
			if (data != null && data.enabled) {
				data.selected = true;
				notifyDateSelected(data);
			}
		}
	};
	
	public interface DateSelectListener {
		public void onDateSelected(CalendarDay day);
	}
}
