/*
 * A LinearLayout that inflates a title bar and the calendar pager, creates the adapter, selects
 * today, and listens for page changes to update the title and limit swipe direction at the minimum
 * and maximum months. The arrow images move the pager one page at a time. Taps on the left and
 * right wrappers are forwarded to an OnCalendarClickListener, and the clear button sends
 * onClearSelection to the registered listeners. Each constructor runs initDefaults before
 * initViews, because initViews reads today, the range and the backgrounds.
 */
package com.solrodor.commonui.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrodor.commonui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SFCalendarView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /*
    * 是否可切换为无选中状态
    * */
    private boolean clearEnabled = false;

    private SFCalendarViewPager pager;
    private SFCalendarAdapter adapter;
    private Context context;

    private RelativeLayout titleLayout;
    private TextView clearView;
    private ImageView leftArrow;
    private TextView titleText;
    private ImageView rightArrow;
    private TextView leftText;
    private TextView rightText;
    private LinearLayout leftWrapper;
    private LinearLayout rightWrapper;

    /*
    * 今日日期，包括年月日
    */
    private int todayYear, todayMonth, todayDay;

    /*
    * 日历页数的最大最小限制
    */
    private int minYear, minMonth, minDay;
    private int maxYear, maxMonth;

    /**
     * -1 means unbounded; both values are passed to the adapter at the end of initViews.
     */
    private long minDate, maxDate;

    /**
     * Kept here only so that clears can be broadcast; each listener is also registered with the
     * adapter for selections.
     */
    private List<SFCalendarAdapter.OnDateSelectedListener> dateListeners;

    /*
    * 当前页号
    */
    private int currentPage;

    private int selectedBackground;
    private int defaultBackground;

    private OnCalendarClickListener calendarClickListener;


    private void initViews() {
        View calendarView = View.inflate(context, R.layout.common_view_calendar, this);
        this.titleLayout = (RelativeLayout) calendarView.findViewById(R.id.calendar_title_optional);
        this.clearView = (TextView) calendarView.findViewById(R.id.calendar_title_clear);
        this.pager = (SFCalendarViewPager) calendarView.findViewById(R.id.pager);
        this.leftText = (TextView) calendarView.findViewById(R.id.calendar_title_left_tv);
        this.leftArrow = (ImageView) calendarView.findViewById(R.id.calendar_title_left_arrow_img);
        this.leftWrapper = (LinearLayout) calendarView.findViewById(R.id.calendar_title_left_wrapper);
        this.rightText = (TextView) calendarView.findViewById(R.id.calendar_title_right_tv);
        this.rightArrow = (ImageView) calendarView.findViewById(R.id.calendar_title_right_arrow_img);
        this.rightWrapper = (LinearLayout) calendarView.findViewById(R.id.calendar_title_right_wrapper);
        this.titleText = (TextView) calendarView.findViewById(R.id.calendar_title_mid);

        this.adapter = new SFCalendarAdapter(this.context, this);

        this.pager.setAdapter(adapter);
        this.pager.setOnPageChangeListener(this);

        leftWrapper.setOnClickListener(titleClickListener);
        rightWrapper.setOnClickListener(titleClickListener);
        leftArrow.setOnClickListener(titleClickListener);
        rightArrow.setOnClickListener(titleClickListener);

        // Selects today before the minimum is recorded and before the styles and range reach the
        // adapter. setDateRange therefore affects only months built or refreshed afterwards.
        this.adapter.selectDate(this.todayYear, this.todayMonth, this.todayDay);
        this.minYear = this.todayYear;
        this.minMonth = this.todayMonth;
        this.minDay = this.todayDay;
        this.adapter.updateItemSelection(this.selectedBackground, this.defaultBackground);
        this.adapter.setDateRange(this.minDate, this.maxDate);
    }

    private void initDefaults() {
        this.todayYear = Calendar.getInstance().get(Calendar.YEAR);
        this.todayMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        this.todayDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        //选中和没选中的背景
        this.selectedBackground = R.drawable.calendar_grid_item_selected;
        this.defaultBackground = R.drawable.calendar_grid_item_default;
        this.maxDate = -1;
        this.minDate = -1;
        this.currentPage = 1000 / 2;
    }

    /**
     * Only notifies listeners; the adapter's selectedDay and the cell flags are left as they are.
     */
    private void clearSelection() {
        if(this.dateListeners != null && this.dateListeners.size() > 0) {
            for (SFCalendarAdapter.OnDateSelectedListener listener : dateListeners) {
                listener.onClearSelection();
            }
        }
    }

    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The wrappers only forward to the external listener. The arrows move the pager, and
            // onPageSelected then updates currentPage.
            if(view == leftWrapper) {
                if(calendarClickListener != null) {
                    calendarClickListener.onLeftClick(leftWrapper);
                }
            } else if(view == rightWrapper) {
                if(calendarClickListener != null) {
                    calendarClickListener.onRightClick(rightWrapper);
                }
            } else if(view == leftArrow) {
                pager.setCurrentItem(currentPage - 1);
            } else if(view == rightArrow) {
                pager.setCurrentItem(currentPage + 1);
            }
        }
    };

    public SFCalendarView(Context context) {
        super(context);
        this.context = context;
        this.dateListeners = new ArrayList<>();
        this.initDefaults();
        this.initViews();
    }

    public SFCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.dateListeners = new ArrayList<>();
        this.initDefaults();
        this.initViews();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // The adapter's position is updated first, so a later tap refreshes the pages around the
        // one now shown.
        this.adapter.setCurrentPosition(i);
        this.currentPage = i;
        CalendarMonth month = this.adapter.getMonthData(i);
        // The title reads the year, then "年 ", then the month, then "月", from the month data built
        // or cached for this page.
        this.titleText.setText(month.year + "年 " + month.month + "月");
        if((month.year == this.minYear && month.month == this.minMonth)) {
            // RIGHT_ONLY lets only rightward finger drags through; the last branch restores both
            // directions and both arrows.
            this.pager.setScrollType(SFCalendarViewPager.ScrollType.RIGHT_ONLY);
            this.rightArrow.setVisibility(View.INVISIBLE);
        } else if((month.year == this.maxYear && month.month == this.maxMonth)) {
            this.pager.setScrollType(SFCalendarViewPager.ScrollType.LEFT_ONLY);
            this.leftArrow.setVisibility(View.INVISIBLE);
        } else {
            this.pager.setScrollType(SFCalendarViewPager.ScrollType.BOTH);
            this.leftArrow.setVisibility(View.VISIBLE);
            this.rightArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置本月是否带清除按钮
     *
     * @param clear
     */
    public void setClearEnable(boolean clear) {
        // Passing false only stores the flag; it does not hide the title layout or remove the
        // listener.
        clearEnabled = clear;
        if (clearEnabled) {
            this.titleLayout.setVisibility(View.VISIBLE);
            this.clearView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSelection();
                }
            });
        }

    }

    /**
     * Called by the adapter's selectDate to move to the selected month's page.
     */
    public void setCurrentPage(int pages) {
        this.pager.setCurrentItem(pages);
    }

    //日历左右按钮点击监听
    public interface OnCalendarClickListener {
        void onLeftClick(View view);
        void onRightClick(View view);
    }


    /** Told when a day is selected, and when the selection is cleared. */
    public void addOnDateSelectedListener(SFCalendarAdapter.OnDateSelectedListener listener) {
        // Registered in both places: the adapter delivers selections and this view delivers
        // clears.
        this.dateListeners.add(listener);
        this.adapter.addOnDateSelectedListener(listener);
    }

    public void setOnSFCalendarClickListener(OnCalendarClickListener listener) {
        this.calendarClickListener = listener;
    }

}
