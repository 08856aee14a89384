/*
 * A month-paged date picker. Each page of the ViewPager is a month from SFCalendarRangeAdapter,
 * and header titles step one page back or forward. On every page change, onPageSelected updates
 * the titles and limits the swipe direction at the bounding month. The confirm button reads the
 * adapter's current selection and reports it to the listener. The constructors run initDefaults
 * before initViews, because initViews reads today's date, the cell drawables and the date limits
 * that initDefaults sets.
 */
package com.solrodor.commonui.calender.rangeselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrodor.commonui.CommonUiResources;
import com.solrodor.commonui.DensityUtils;

import java.util.Calendar;

public class SFCalendarRangeView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private SFCalendarRangeViewPager pager;
    private SFCalendarRangeAdapter adapter;
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    private long startDate;
    private long endDate;
    /**
     * Starts at 500 and then tracks the page last reported by onPageSelected. The title buttons
     * step from this value.
     */
    private int currentPage;
    private Context context;
    private TextView leftTitle;
    private LinearLayout leftWrapper;
    private TextView rightTitle;
    private LinearLayout rightWrapper;
    private TextView midTitle;
    private int minYear;
    private int minMonth;
    private int minDay;
    private int maxYear;
    private int maxMonth;
    private int selectedColor;
    private int defaultColor;
    private TextView okText;
    private OnCalendarRangeSelectListener listener;

    public SFCalendarRangeView(Context context) {
        super(context);
        this.context = context;
        initDefaults();
        initViews();
    }

    public SFCalendarRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDefaults();
        initViews();
    }

    private void initViews() {
        View rangeView = View.inflate(context, CommonUiResources.Layout.common_view_calendar_range, this);
        pager = rangeView.findViewById(CommonUiResources.Id.pager);

        leftTitle = rangeView.findViewById(CommonUiResources.Id.calendar_title_left_tv);
        leftWrapper = rangeView.findViewById(CommonUiResources.Id.calendar_title_left_wrapper);
        rightTitle = rangeView.findViewById(CommonUiResources.Id.calendar_title_right_tv);
        rightWrapper = rangeView.findViewById(CommonUiResources.Id.calendar_title_right_wrapper);
        midTitle = rangeView.findViewById(CommonUiResources.Id.calendar_title_mid);

        okText = rangeView.findViewById(CommonUiResources.Id.tv_calendar_range_ok);

        adapter = new SFCalendarRangeAdapter(context, this);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        leftWrapper.setOnClickListener(titleClickListener);
        rightWrapper.setOnClickListener(titleClickListener);

        // The initial selection is today, with the end given as 0,0,0. Today's year, month and day
        // become the lower bound that onPageSelected compares against.
        adapter.setSelection(todayYear, todayMonth, todayDay, 0, 0, 0);
        minYear = todayYear;
        minMonth = todayMonth;
        minDay = todayDay;

        adapter.setStyle(selectedColor, defaultColor);
        adapter.setDateLimits(startDate, endDate);

        LinearLayout.LayoutParams paramsPager = (LayoutParams) pager.getLayoutParams();
        // Six rows of square cells, each one seventh of the screen wide, plus 10dp of space. For
        // example, a 1080 px screen gives 154 × 6 = 924 px plus 10dp.
        paramsPager.height = DensityUtils.getScreenWidth(context) / 7 * 6 + DensityUtils.dp2px(context, 10.0F);
        pager.setLayoutParams(paramsPager);

        okText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // In single mode only the start is reported, and the end is passed as 0,0,0.
                    if(adapter.isSingleMode()){
                        listener.onRangeSelected(adapter.isSingleMode(),
                                adapter.getSelectionStart().year,
                                adapter.getSelectionStart().month,
                                adapter.getSelectionStart().day,
                                0,0,0);
                    }else{
                        listener.onRangeSelected(adapter.isSingleMode(),
                                adapter.getSelectionStart().year,
                                adapter.getSelectionStart().month,
                                adapter.getSelectionStart().day,
                                adapter.getSelectionEnd().year,
                                adapter.getSelectionEnd().month,
                                adapter.getSelectionEnd().day);
                    }

                }
            }
        });

    }

    private void initDefaults() {
        todayYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give months 1 to 12, the form used by the
        // titles and the minimum check.
        todayMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        todayDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        selectedColor = CommonUiResources.Drawable2.calendar_grid_item_selected;
        defaultColor = CommonUiResources.Drawable2.calendar_grid_item_default;
        // -1 is passed to adapter.setDateLimits for both limits.
        endDate = -1;
        startDate = -1;
        currentPage = 500;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The adapter is told the new base page before the page data for the titles is read.
        adapter.setBasePage(i);
        currentPage = i;
        CalendarMonth currentMonth = adapter.getPageData(i);
        leftTitle.setText(currentMonth.leftMonth + "月");
        rightTitle.setText(currentMonth.rightMonth + "月");
        midTitle.setText(currentMonth.year + "年 " + currentMonth.month + "月");
        // On the minimum month, the pager blocks swipes where the finger moves left, and the right
        // title, which moves to currentPage + 1, is hidden. The last branch restores both
        // directions and both titles.
        if (currentMonth.year == minYear && currentMonth.month == minMonth) {
            pager.setScrollType(SFCalendarRangeViewPager.ScrollType.RIGHT_ONLY);
            rightWrapper.setVisibility(View.INVISIBLE);
        } else if(currentMonth.year == maxYear && currentMonth.month == maxMonth){
            pager.setScrollType(SFCalendarRangeViewPager.ScrollType.LEFT_ONLY);
            leftWrapper.setVisibility(View.INVISIBLE);
        }else {
            pager.setScrollType(SFCalendarRangeViewPager.ScrollType.BOTH);
            rightWrapper.setVisibility(View.VISIBLE);
            leftWrapper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private OnClickListener titleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == leftWrapper) {
                // Only moves the pager. The titles and scroll limits are updated by the
                // onPageSelected callback that follows.
                pager.setCurrentItem(currentPage - 1);
            } else if (v == rightWrapper) {
                pager.setCurrentItem(currentPage + 1);

            }
        }
    };

    public void setCurrentPage(int currentPage) {
        pager.setCurrentItem(currentPage);
    }

    public void setMaxRange(int day) {
        adapter.setMaxRangeDays(day);
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnCalendarRangeSelectListener {
        void onRangeSelected(boolean singleMode, int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);
    }
}
