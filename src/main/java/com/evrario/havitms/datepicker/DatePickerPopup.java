/*
 * Shows a full-screen popup with a year wheel and a month wheel, limited to the months from a
 * given seconds timestamp up to now, and reports the choice through OnDateChosenListener on
 * confirm. The constructor turns the timestamp into a month offset. fillYears and fillMonths walk
 * every offset from there to zero through DateUtils.disposeMonth, and each list feeds a
 * DateWheelAdapter. Moving the year wheel refills the shared months list for the new selectedYear
 * and sets a fresh month adapter, so fillMonths must run after selectedYear changes. Both wheels
 * write into selectedYear and selectedMonth, which onClick hands to the listener.
 */
package com.evrario.havitms.datepicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrodor.libwheelview.OnWheelChangedListener;
import com.solrodor.libwheelview.OnWheelScrollListener;
import com.solrodor.libwheelview.WheelView;
import com.solrodor.libwheelview.adapter.TextWheelAdapter;
import com.evrario.havitms.R;
import com.evrario.havitms.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DatePickerPopup extends PopupWindow implements View.OnClickListener {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private TextView confirmButton;
    private TextView cancelButton;
    private OnDateChosenListener listener;
    private Context context;
    private ArrayList<String> years = new ArrayList<String>();
    private ArrayList<String> months = new ArrayList<String>();
    /**
     * Start as today's year and 1-based month, in the same unpadded string form as the list
     * entries, so indexOfYear and indexOfMonth can find them for the first wheel positions.
     */
    private String currentYear;
    private String currentMonth;
    private DateWheelAdapter yearAdapter;
    private DateWheelAdapter monthAdapter;
    private int selectedTextSize = 20;
    private int normalTextSize = 16;
    /**
     * Values reported on confirm. They start at today and follow the wheels, and selectedYear also
     * decides which months fillMonths lists.
     */
    private String selectedYear;
    private String selectedMonth;
    /**
     * Number of months from now back to the timestamp, negated, so a past timestamp gives a value
     * at most 0. fillYears and fillMonths count from it up to 0.
     */
    private int monthOffset = 0;

    public DatePickerPopup(Context context, String timestamp) {
        super(context);
        currentYear = defaultYear();
        currentMonth = defaultMonth();
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        this.context = context;

        long timeStr;
        try {
            // The argument is read as seconds and scaled to milliseconds. Null or non-numeric text
            // falls back to the current time, which gives an offset of 0.
            timeStr = 1000 * Long.parseLong(timestamp);
        } catch (Exception e) {
            timeStr = System.currentTimeMillis();
        }
        Date timeDate = new Date(timeStr);
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(timeDate);
        int timeYes = calendar2.get(Calendar.YEAR) - calendar1.get(Calendar.YEAR);
        int timeMon = calendar2.get(Calendar.MONTH) - calendar1.get(Calendar.MONTH);
        //系统时间减去指定时间得到相差的月数
        timeYes = timeYes * 12;
        // Whole-month difference between now and the timestamp. With the timestamp in month index
        // 0 of last year and now in month index 2, timeYes is 1 and timeMon is 2, so timeMon
        // becomes 1*12 + 2 = 14. monthOffset is then -14, and the fill loops cover 15 offsets, -14
        // to 0.
        timeMon = timeMon + timeYes;
        monthOffset = -timeMon;

        View contentView = View.inflate(context, R.layout.dialog_date_picker, null);
        yearWheel = (WheelView) contentView.findViewById(R.id.wv_year);
        monthWheel = (WheelView) contentView.findViewById(R.id.wv_month);
        confirmButton = (TextView) contentView.findViewById(R.id.btn_myinfo_sure);
        cancelButton = (TextView) contentView.findViewById(R.id.btn_myinfo_cancel);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Years must exist before the year adapter is built, because the adapter keeps the list
        // and indexOfYear searches it. An empty list makes indexOfYear return 0.
        fillYears();
        yearAdapter = new DateWheelAdapter(context, years, indexOfYear(currentYear), selectedTextSize, normalTextSize);
        yearWheel.setVisibleItems(5);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(indexOfYear(currentYear));
        // fillMonths parses selectedYear, which was set to the current year above, so the first
        // month list holds the current year's months that fall in range.
        fillMonths();
        monthAdapter = new DateWheelAdapter(context, months, indexOfMonth(currentMonth), selectedTextSize, normalTextSize);
        monthWheel.setVisibleItems(5);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(indexOfMonth(currentMonth));

        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                // The wheel text becomes selectedYear before fillMonths runs, because fillMonths
                // filters months by parsing selectedYear.
                selectedYear = currentText;
                highlightSelected(currentText, yearAdapter);
                currentYear = currentText.substring(0, currentText.length() - 1).toString();
                Log.d("currentYear==",currentYear);

                indexOfYear(currentYear);
                fillMonths();
                // A new adapter is set even though it wraps the same months object, so the wheel
                // rebuilds its items from the refilled list and restarts at index 0.
                monthAdapter = new DateWheelAdapter(context, months, 0, selectedTextSize, normalTextSize);
                monthWheel.setVisibleItems(5);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);
                // A month wheel already on its first entry reports no change, so the new year's
                // first month is taken here; otherwise the other year's month stayed selected.
                selectedMonth = months.get(0);
            }
        });
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Reapplies the highlight once scrolling stops, using the item the wheel came to
                // rest on.
                String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, yearAdapter);
            }
        });

        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                // The month is stored as shown, for example "3" with no leading zero, and this is
                // the string onDateChosen receives.
                selectedMonth = currentText;
                highlightSelected(currentText, monthAdapter);
                indexOfMonth(currentText.substring(0, 1));
            }
        });
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(currentText, monthAdapter);
            }
        });
    }

    /**
     * Reads the year through Calendar in the default time zone. monthOf adds 1, so its months run
     * from 1 to 12 and match defaultMonth.
     */
    private int yearOf(Date date) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(date);
        return cl.get(Calendar.YEAR);
    }

    private int monthOf(Date date) {
        Calendar cl = Calendar.getInstance();
        cl.setTime(date);
        return cl.get(Calendar.MONTH) + 1;
    }

    /**
     * Exact string search over years. No match, including an empty list, yields 0, so the wheel
     * falls back to its first entry.
     */
    public int indexOfYear(String aYear) {
        for (int i = 0; i < years.size(); ++i) {
            String year = years.get(i);
            if (year.equals(aYear)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Walks each offset from monthOffset up to 0 and appends each year not yet present, keeping
     * the order of first appearance. The list is never cleared, so a repeat call adds nothing for
     * the same offsets. A positive monthOffset runs the loop zero times and leaves years empty.
     */
    public void fillYears() {
        int start = monthOffset;
        for (int offset = start; offset <= 0; ++offset) {
            Date date = DateUtils.disposeMonth(offset);
            int year = yearOf(date);
            if (!years.contains("" + year)) {
                years.add("" + year);
            }
        }
    }


    /**
     * Receives the selected year and month strings when the confirm button is pressed.
     */
    public interface OnDateChosenListener {
        void onDateChosen(String year, String month);
    }

    public void setListener(OnDateChosenListener listener) {
        this.listener = listener;
    }

    private class DateWheelAdapter extends TextWheelAdapter {

        ArrayList<String> items;

        /**
         * Keeps the given list by reference and passes the starting index and the two text sizes
         * on to TextWheelAdapter.
         */
        protected DateWheelAdapter(Context context, ArrayList<String> items, int current, int currentSize, int size) {
            super(context, R.layout.item_date_picker, 0, current, currentSize, size);
            this.items = items;
            setCurrentIndex(R.id.tempValue);
        }

        @Override
        public View getView(int index, View cachedView, ViewGroup parent) {

            View view = super.getView(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            // Count and texts come straight from the shared list, so they change when fillMonths
            // clears and refills months.
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + items.get(index);
        }

    }

    /**
     * Styles every item view the adapter holds. A view whose text equals s gets the selected size
     * in dip, fake bold and the darker color; every other view gets the normal size, the lighter
     * color and no bold. Matching is by exact text, and the fill methods skip duplicates, so only
     * one entry matches.
     */
    public void highlightSelected(String s, DateWheelAdapter adapter) {
        ArrayList<View> nodes = adapter.getItemViews();
        int count = nodes.size();
        for (int i = 0; i < count; ++i) {
            TextView view = (TextView) nodes.get(i);
            if (s.equals(view.getText().toString())) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
                view.getPaint().setFakeBoldText(true);
                view.setTextColor(context.getResources().getColor(R.color.color_333333));
            } else {
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
                view.setTextColor(context.getResources().getColor(R.color.color_999999));
                view.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Same exact-match search as indexOfYear, run over months, and it also returns 0 when nothing
     * matches.
     */
    public int indexOfMonth(String aMonth) {
        for (int i = 0; i < months.size(); ++i) {
            String month = months.get(i);
            if (month.equals(aMonth)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Rebuilds months in place. It walks each offset from monthOffset to 0 and keeps the 1-based
     * month of every date whose year equals selectedYear, skipping repeats. parseInt throws if
     * selectedYear is not numeric.
     */
    public void fillMonths() {
        // Clearing is needed because the adapters share this list. Without it, months of the
        // previously selected year would remain.
        months.clear();

        int start = monthOffset;
        for (int offset = start; offset <= 0; ++offset) {
            Date date = DateUtils.disposeMonth(offset);
            int year = yearOf(date);
            int month = monthOf(date);
            if (Integer.parseInt(selectedYear) == year) {
                if (!months.contains("" + month)) {
                    months.add("" + month);
                }
            }
        }
    }

    /**
     * Today's year as an unpadded string, the same form fillYears produces.
     */
    public String defaultYear() {
        Calendar myCal = Calendar.getInstance();
        return "" + myCal.get(Calendar.YEAR);
    }

    public String defaultMonth() {
        Calendar myCal = Calendar.getInstance();
        return "" + (myCal.get(Calendar.MONTH) + 1);
    }

    @Override
    public void onClick(View v) {
        // The selection is reported only when a listener is set. Every click, confirm or cancel,
        // ends in dismiss.
        if (v == confirmButton) {
            if (listener != null) {
                listener.onDateChosen(selectedYear, selectedMonth);
                Log.d("cy", selectedYear + selectedMonth);
            }
        } else if (v != confirmButton) {
            dismiss();
        }
        dismiss();
    }
}
