/*
 * Shows one day's work schedule in a dialog that covers only the lower part of the screen.
 * onCreate reads the selected day from the arguments. onCreateView builds the root layout.
 * onViewCreated shifts the layout, wires the close button and sends the request for that day. On
 * success the listener fills titleList and pageContents in step, one title and one page of rows
 * per task, and initViewPager turns them into tabbed pages; an empty result shows the empty layout
 * instead. Views are looked up through a per-id cache that is cleared when the view is destroyed.
 */
package com.evrario.havitms.workschedule.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solrodor.calendar.listcalendar.util.DimensionsKt;
import com.solrodor.commonui.DensityUtils;
import com.solrodor.commonui.viewpager.PagerItem;
import com.solrodor.network.callback.SubscriberCallback;
import com.evrario.havitms.R;
import com.evrario.havitms.request.ScheduleRequest;
import com.evrario.havitms.base.SinglePageOnSubscribeListener;
import com.evrario.havitms.model.CityStationItem;
import com.evrario.havitms.model.MotherResultModel;
import com.evrario.havitms.model.RouteStationItem;
import com.evrario.havitms.model.WorkScheduleCitySiteModel;
import com.evrario.havitms.model.WorkScheduleDetailTaskModel;
import com.evrario.havitms.model.WorkScheduleInfoModel;
import com.evrario.havitms.model.WorkScheduleModel;
import com.evrario.havitms.model.WorkScheduleRouteSiteModel;
import com.evrario.havitms.model.WorkScheduleSplitLine1;
import com.evrario.havitms.model.WorkScheduleSubTitleModel;
import com.evrario.havitms.model.WorkScheduleTitleModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class WorkScheduleByDayDialogFragment extends DialogFragment {
    /**
     * Number of tasks in the last successful result. initViewPager builds this many pages, so it
     * has to match the sizes of titleList and pageContents.
     */
    private int scheduleCount;
    private View rootView;
    /**
     * Maps view ids to views for findCachedViewById; created on first lookup.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Day being shown, as yyyyMMdd. onCreate replaces it with the argument, and it becomes null if
     * that argument is missing.
     */
    private String selectedDay = "20180725";
    /**
     * One tab title per task, at the same index as that task's page in pageContents.
     */
    private final java.util.ArrayList<java.lang.String> titleList = new ArrayList<>();
    @org.jetbrains.annotations.NotNull()
    private final java.util.ArrayList<java.util.ArrayList<com.evrario.havitms.model.WorkScheduleModel>> pageContents = new ArrayList<>();
    /**
     * Handles the schedule response; only the success callback changes the screen.
     */
    private final SinglePageOnSubscribeListener<List<WorkScheduleDetailTaskModel>> subscribeListener =
            new SinglePageOnSubscribeListener<List<WorkScheduleDetailTaskModel>>() {

        @java.lang.Override()
        public void onStart() {
        }

        @java.lang.Override()
        public void onResultSuccess(@org.jetbrains.annotations.NotNull()
        java.util.List<com.evrario.havitms.model.WorkScheduleDetailTaskModel> model) {
            // The response can arrive after the dialog's view is gone. Without this return, the
            // cached lookups below would give null and the casts and calls on them would fail.
            if (WorkScheduleByDayDialogFragment.this.getView() == null) {
                return;
            }
            TextView dateView = (TextView) WorkScheduleByDayDialogFragment.this.findCachedViewById(R.id.tv_date);
            dateView.setText(WorkScheduleByDayDialogFragment.this.getTitleDateString(selectedDay));
            // Stored before initViewPager runs, because that method loops over this count rather
            // than over the lists.
            WorkScheduleByDayDialogFragment.this.setScheduleCount(model.size());
            if (WorkScheduleByDayDialogFragment.this.getScheduleCount() == 0) {
                WorkScheduleByDayDialogFragment.this.onResultEmpty();
            } else {
                LinearLayout emptyLayout = (LinearLayout) WorkScheduleByDayDialogFragment.this.findCachedViewById(R.id.layout_empty);
                emptyLayout.setVisibility(View.GONE);
                ArrayList<String> titles = WorkScheduleByDayDialogFragment.this.getTitleList();
                // Both lists are cleared before being refilled, so a repeated load replaces the
                // earlier pages instead of appending to them.
                titles.clear();
                titles.addAll(WorkScheduleByDayDialogFragment.this.getPeriodTimes(model));
                ArrayList<ArrayList<WorkScheduleModel>> pages = WorkScheduleByDayDialogFragment.this.getPageContents();
                pages.clear();
                pages.addAll(WorkScheduleByDayDialogFragment.this.getListContent(model));
                WorkScheduleByDayDialogFragment.this.initViewPager();
            }
        }

        @java.lang.Override()
        public void onResultFailure(@org.jetbrains.annotations.NotNull()
        com.evrario.havitms.model.MotherResultModel model) {
        }

        @java.lang.Override()
        public void onCompleted() {
        }

        @java.lang.Override()
        public void onExceptionFailure(@org.jetbrains.annotations.NotNull()
        java.lang.Throwable t) {
        }
    };

    /**
     * Sends the day as the date parameter; the response is delivered to subscribeListener.
     */
    private final void requestData(java.lang.String day) {
        ScheduleRequest request = new ScheduleRequest();
        request.addParam("date", day);
        request.subscribe(subscribeListener);
    }
    
    private final void onResultEmpty() {
        LinearLayout emptyLayout = (LinearLayout) findCachedViewById(R.id.layout_empty);
        emptyLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Formats a station's arrival time. timeStamp is in seconds and null means now; non-numeric
     * text throws NumberFormatException. selectDate is yyyyMMdd, and null or unparsable text falls
     * back to the current date.
     */
    @android.annotation.SuppressLint(value = {"SimpleDateFormat"})
    private final java.lang.String getSiteDateString(java.lang.String timeStamp, java.lang.String selectDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date selected;
        try {
            selected = selectDate != null ? dateFormat.parse(selectDate) : new Date(System.currentTimeMillis());
        } catch (ParseException e) {
            e.printStackTrace();
            selected = new Date(System.currentTimeMillis());
        }
        Calendar calSelected = Calendar.getInstance();
        calSelected.setTime(selected);
        Calendar calToday = Calendar.getInstance();
        // the time stamp is given in seconds
        long seconds = timeStamp != null ? Long.parseLong(timeStamp) : System.currentTimeMillis() / 1000;
        Date orgDate = new Date(seconds * 1000);
        Calendar calOrg = Calendar.getInstance();
        calOrg.setTime(orgDate);
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM-dd HH:mm");
        // The arrival gets a relative label only when the selected day is today; any other day
        // shows month-day and time.
        if (calSelected.get(Calendar.YEAR) == calToday.get(Calendar.YEAR)
                && calSelected.get(Calendar.DAY_OF_YEAR) == calToday.get(Calendar.DAY_OF_YEAR)) {
            // day difference between the arrival and the selected day, also across a year change
            int diff = calOrg.get(Calendar.YEAR) == calSelected.get(Calendar.YEAR)
                    ? calOrg.get(Calendar.DAY_OF_YEAR) - calSelected.get(Calendar.DAY_OF_YEAR)
                    : calSelected.getActualMaximum(Calendar.DAY_OF_YEAR) - calSelected.get(Calendar.DAY_OF_YEAR)
                            + calOrg.get(Calendar.DAY_OF_YEAR);
            // Example: the selected day is day 364 of a 365-day year and the arrival falls on day
            // 1 of the next year, so diff = 365 - 364 + 1 = 2. In the same year, day 200 against
            // day 199 gives 1. An arrival before the selected day gives a negative diff.
            return getTodayDateFormat(diff, orgDate);
        }
        return dateFormat2.format(orgDate);
    }
    
    /**
     * A diff of 0 shows only hour and minute. A diff of 1 or 2 puts a fixed prefix before the
     * time. Any other value, negatives included, falls back to month-day and time.
     */
    @android.annotation.SuppressLint(value = {"SimpleDateFormat"})
    private final java.lang.String getTodayDateFormat(int diff, java.util.Date orgDate) {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM-dd HH:mm");
        switch (diff) {
            case 0:
                return dateFormat1.format(orgDate);
            case 1:
                return "\u660e\u5929 " + dateFormat1.format(orgDate);
            case 2:
                return "\u540e\u5929 " + dateFormat1.format(orgDate);
            default:
                return dateFormat2.format(orgDate);
        }
    }
    
    /**
     * Builds the header text: month number, unit text, day number, unit text, plus a fixed suffix
     * when the date is today. Null input gives an empty string, and unparsable input is returned
     * unchanged.
     */
    private final java.lang.String getTitleDateString(java.lang.String dateOrigin) {
        if (dateOrigin == null) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date date;
        try {
            date = dateFormat.parse(dateOrigin);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateOrigin;
        }
        Calendar calToday = Calendar.getInstance();
        Calendar calOrig = Calendar.getInstance();
        if (date == null) {
            throw new NullPointerException();
        }
        calOrig.setTime(date);
        StringBuilder resultBuilder = new StringBuilder();
        // Calendar.MONTH counts from 0, so July, stored as 6, is written as 7.
        resultBuilder.append(calOrig.get(Calendar.MONTH) + 1);
        resultBuilder.append("\u6708");
        resultBuilder.append(calOrig.get(Calendar.DAY_OF_MONTH));
        resultBuilder.append("\u65e5");
        // The date is today when the year and the day of year both match the current ones.
        if (calOrig.get(Calendar.YEAR) == calToday.get(Calendar.YEAR)
                && calOrig.get(Calendar.DAY_OF_YEAR) - calToday.get(Calendar.DAY_OF_YEAR) == 0) {
            resultBuilder.append("\uff08\u4eca\u5929\uff09");
        }
        return resultBuilder.toString();
    }
    
    /**
     * Produces one tab title per task, in task order. A null period time becomes an empty string,
     * so the indices stay aligned with the pages from getListContent.
     */
    private final java.util.ArrayList<java.lang.String> getPeriodTimes(java.util.List<com.evrario.havitms.model.WorkScheduleDetailTaskModel> model) {
        ArrayList<String> periodTimes = new ArrayList<>();
        for (WorkScheduleDetailTaskModel task : model) {
            String periodTime = task.getPeriodTime();
            if (periodTime == null) {
                periodTime = "";
            }
            periodTimes.add(periodTime);
        }
        return periodTimes;
    }
    
    /**
     * Each task becomes one page: a line-code title, total-time and total-distance rows, a split
     * line, a section title, a two-column subtitle, then the site rows from getSites. The row
     * labels are fixed strings.
     */
    private final java.util.ArrayList<java.util.ArrayList<com.evrario.havitms.model.WorkScheduleModel>> getListContent(java.util.List<com.evrario.havitms.model.WorkScheduleDetailTaskModel> model) {
        ArrayList<ArrayList<WorkScheduleModel>> pages = new ArrayList<>();
        for (WorkScheduleDetailTaskModel task : model) {
            ArrayList<WorkScheduleModel> page = new ArrayList<>();
            String lineCode = task.getLineCode();
            page.add(new WorkScheduleTitleModel(lineCode == null ? "" : lineCode));
            String totalTime = task.getTotalTime();
            page.add(new WorkScheduleInfoModel("\u603b\u65f6\u957f", totalTime == null ? "" : totalTime));
            String totalDistance = task.getTotalDistance();
            // The "km" suffix is added even when the distance is missing, which leaves just "km".
            page.add(new WorkScheduleInfoModel("\u603b\u91cc\u7a0b",
                    (totalDistance == null ? "" : totalDistance) + "km"));
            page.add(new WorkScheduleSplitLine1());
            page.add(new WorkScheduleTitleModel("\u8def\u987a\u6982\u89c8"));
            page.add(new WorkScheduleSubTitleModel("\u95e8\u5e97\u987a\u5e8f", "\u671f\u671b\u5230\u5e97\u65f6\u95f4"));
            page.addAll(getSites(task.getCityStations()));
            pages.add(page);
        }
        return pages;
    }
    
    /**
     * Flattens the cities and their stations in order, with each city row followed by its station
     * rows. Null lists are skipped and null fields become empty strings. Arrival times are
     * formatted against selectedDay.
     */
    private final java.util.ArrayList<com.evrario.havitms.model.WorkScheduleModel> getSites(java.util.List<com.evrario.havitms.model.CityStationItem> cityStations) {
        ArrayList<WorkScheduleModel> sites = new ArrayList<>();
        if (cityStations != null) {
            for (CityStationItem city : cityStations) {
                String cityId = city.getCityId();
                String cityName = city.getCityName();
                sites.add(new WorkScheduleCitySiteModel(cityId == null ? "" : cityId, cityName == null ? "" : cityName));
                List<RouteStationItem> subStations = city.getSubStations();
                if (subStations != null) {
                    for (RouteStationItem station : subStations) {
                        String lineSort = station.getLineSort();
                        String stationName = station.getStationName();
                        sites.add(new WorkScheduleRouteSiteModel(lineSort == null ? "" : lineSort,
                                stationName == null ? "" : stationName,
                                getSiteDateString(station.getArriveTimeStamp(), selectedDay)));
                    }
                }
            }
        }
        return sites;
    }
    
    /**
     * Builds one pager item per task, taking the page view and the title from the same index of
     * pageContents and titleList.
     */
    private final void initViewPager() {
        ArrayList<PagerItem> pagerItems = new ArrayList<>();
        int count = scheduleCount;
        int i = 0;
        while (i < count) {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            ArrayList<WorkScheduleModel> models = pageContents.get(i);
            View view = new WorkScheduleListPage(context, models).getView();
            String title = titleList.get(i);
            // The counter is incremented before the PagerItem is built, so item numbers start at
            // 1: the first page gets 1.
            i++;
            pagerItems.add(new PagerItem(view, title, i));
        }
        ((WorkScheduleViewPager) findCachedViewById(R.id.viewpager_schedule)).setList((List) pagerItems);
    }
    
    /**
     * The close button dismisses the dialog. It needs the view to exist, so it is wired from
     * onViewCreated.
     */
    private final void initBtn() {
        ((ImageView) findCachedViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    
    public final int getScheduleCount() {
        return scheduleCount;
    }
    
    public final void setScheduleCount(int scheduleCount) {
        this.scheduleCount = scheduleCount;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.ArrayList<java.lang.String> getTitleList() {
        return titleList;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.ArrayList<java.util.ArrayList<com.evrario.havitms.model.WorkScheduleModel>> getPageContents() {
        return pageContents;
    }

    /**
     * Finds a view once and then serves it from the cache. While the fragment has no view it
     * returns null and caches nothing. A null from findViewById is stored, but get then yields
     * null again, so the next call searches once more.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Called from onDestroyView, so a recreated view never receives views from the destroyed
     * hierarchy.
     */
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
    
    @java.lang.Override()
    public void onActivityCreated(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // The dialog's style (Dialog_FullScreen2) has no title. Requesting FEATURE_NO_TITLE here
        // threw: the fragment library sets the dialog's content before onActivityCreated.
        super.onActivityCreated(savedInstanceState);
        // ColorDrawable(0) is fully transparent, so only what the root layout draws is visible.
        Dialog backgroundDialog = getDialog();
        if (backgroundDialog != null) {
            Window window = backgroundDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog layoutDialog = getDialog();
        if (layoutDialog != null) {
            Window window = layoutDialog.getWindow();
            if (window != null) {
                // The window fills the screen; the scroll in onViewCreated decides which part
                // shows content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen2);
        // requireArguments throws IllegalStateException when no arguments were set. A missing key
        // leaves selectedDay null, which gives an empty header and current-time fallbacks.
        selectedDay = requireArguments().getString("workscheduleday");
        // The request starts in onViewCreated, once the view exists. The load handler reads views
        // through findCachedViewById.
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        Context context = requireContext();
        // The root layout is built in code rather than inflated. A click on it dismisses the
        // dialog.
        ScheduleDialogRootLayout rootLayout = new ScheduleDialogRootLayout(context, null, 0);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        rootView = rootLayout;
        return rootView;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views that belong to the view just destroyed.
        clearFindViewByIdCache();
    }
    
    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int screenHeight = DensityUtils.getScreenHeight(getContext());
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        // shift the content so that only the bottom 395dp of the screen is covered
        int offsetY = -(screenHeight - DimensionsKt.dp2px(context, 395.0F));
        // Example: on a 2000px screen at density 3, 395dp is 1185px, so offsetY = -815. scrollTo
        // then moves the content 815px down, leaving the top of the screen empty.
        rootView.scrollTo((int) rootView.getX(), offsetY);
        initBtn();
        // The request runs last, after the view and the button exist, because the response handler
        // reads views.
        requestData(selectedDay);
    }
    
    /**
     * The framework re-creates fragments through this public no-argument constructor.
     */
    public WorkScheduleByDayDialogFragment() {
        super();
    }
}
