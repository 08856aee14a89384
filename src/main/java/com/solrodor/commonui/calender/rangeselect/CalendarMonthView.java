/*
 * Shows one month as a GridView backed by CalendarGridAdapter and passes taps on selectable days
 * to the registered listeners. The constructor builds the grid and adapter, so setData,
 * refreshDays and clearDays can be called right after construction. The adapter's cells carry
 * their CalendarDay as a tag. The shared dayClickListener reads that tag, filters out days that
 * cannot be picked, and then calls each OnDayClickListener in the order it was added.
 */
package com.solrodor.commonui.calender.rangeselect;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.solrodor.commonui.CommonUiResources;

import java.util.ArrayList;
import java.util.List;

public class CalendarMonthView extends LinearLayout {
    private GridView gridView;
    private CalendarGridAdapter gridAdapter;
    private Context context;
    private int year;
    private int month;
    private int leftMonth;
    private int rightMonth;
    private List<CalendarDay> days;
    /**
     * Duplicates are rejected by addDayClickListener, so each listener is called at most once per
     * tap.
     */
    private List<OnDayClickListener> listeners = new ArrayList<>();

    private View.OnClickListener dayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is set by CalendarGridAdapter.getView on the same layout this listener is
            // attached to.
            CalendarDay day = (CalendarDay) v.getTag();
            if(day != null && day.selectable) {
                dispatchDayClick(day);
            }
        }
    };

    private void dispatchDayClick(CalendarDay day){
        for(OnDayClickListener listener : listeners){
            listener.onDayClick(day);
        }
    }

    public interface OnDayClickListener{
        void onDayClick(CalendarDay day);
    }

    public CalendarMonthView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Setting the list to null makes the adapter show an empty grid.
     */
    public void clearDays() {
        this.days = null;
        gridAdapter.setDays(days);
    }

    public void setBackgrounds(int selectedBackground, int defaultBackground) {
        gridAdapter.setBackgrounds(selectedBackground, defaultBackground);
    }

    public void addDayClickListener(OnDayClickListener listener){
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    /**
     * Inflating with this as the root attaches the layout to this view. The transparent selector
     * stops the GridView from drawing its own press highlight over the cell backgrounds.
     */
    public void initView() {
        View contentView = View.inflate(context, CommonUiResources.Layout.pager_calendar_view, this);
        gridView = contentView.findViewById(CommonUiResources.Id.calendar_grid);
        gridView.setSelector(android.R.color.transparent);
        gridAdapter = new CalendarGridAdapter(context);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setItemClickListener(dayClickListener);
    }

    /**
     * Pushes the same day list again, so changes made to the CalendarDay objects, such as their
     * state, are redrawn.
     */
    public void refreshDays(){
        gridAdapter.setDays(days);
    }

    public void setData(CalendarMonth monthData){

        year = monthData.year;
        month = monthData.month;
        leftMonth = monthData.leftMonth;
        rightMonth = monthData.rightMonth;
        days = monthData.days;
        refreshDays();
    }
}
