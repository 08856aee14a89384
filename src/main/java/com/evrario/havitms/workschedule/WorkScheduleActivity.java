/*
 * Shows the user's work schedule in a list calendar. onCreate inflates the layout and creates a
 * WorkSchedulePresenter with this activity as its ViewCallback. It then styles the title bar,
 * hands the calendar view to the presenter for setup, asks the presenter to request the schedule,
 * and registers for event-bus messages. A message with code 401 closes the screen. Views are
 * looked up through findCachedView, which stores findViewById results by id.
 */
package com.evrario.havitms.workschedule;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.solrodor.calendar.listcalendar.view.ListCalendarView;
import com.solrodor.commonui.widget.TitleView;
import com.evrario.havitms.R;
import com.evrario.havitms.base.BaseActivity;
import com.evrario.havitms.eventbus.EventBean;
import com.evrario.havitms.eventbus.EventBusMessageManager;
import com.evrario.havitms.utils.DateUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

public final class WorkScheduleActivity extends BaseActivity implements ViewCallback {
    /**
     * Maps view ids to views already found and is created lazily on first lookup.
     */
    private HashMap viewCache18;
    private WorkSchedulePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_schedule);
        presenter = new WorkSchedulePresenter(this, (ViewCallback) this);
        initView();
        WorkSchedulePresenter workSchedulePresenter = presenter;
        if (workSchedulePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The presenter configures the calendar before requestSchedule is called.
        ListCalendarView listCalendarView = (ListCalendarView) findCachedView(R.id.calendar_view);
        Intrinsics.checkExpressionValueIsNotNull((Object) listCalendarView, "calendar_view");
        workSchedulePresenter.setCalendarParams(listCalendarView);
        workSchedulePresenter = presenter;
        if (workSchedulePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        workSchedulePresenter.requestSchedule();
        // This registration is what lets the event bus call onReceiveMessage.
        EventBusMessageManager.INSTANCE.registerObserver(this);
    }

    private final void initView() {
        initTitle();
    }

    /**
     * The left button finishes the activity. The middle text is sized at 18 in unit 1 (dip), and
     * its colour is set twice, so the later white replaces the earlier grey.
     */
    private final void initTitle() {
        ((TitleView) findCachedView(R.id.view_title)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WorkScheduleActivity.this.finish();
            }
        });
        ((TitleView) findCachedView(R.id.view_title)).getmMidView().setTextSize(1, 18.0f);
        ((TitleView) findCachedView(R.id.view_title)).setMidTextColor(DateUtils.getColorFromRID(R.color.color_333333));
        ((TitleView) findCachedView(R.id.view_title)).setMidTextSequence(Html.fromHtml("我的排班"));
        ((TitleView) findCachedView(R.id.view_title)).setLeftTextBg(R.drawable.navbar_icon_back_white_xxhdpi);
        ((TitleView) findCachedView(R.id.view_title)).setMidTextColor(DateUtils.getColorFromRID(R.color.white));
        ((TitleView) findCachedView(R.id.view_title)).setBackgroundColor(getResources().getColor(R.color.color_bg_18212D));
    }

    @Subscribe
    public void onReceiveMessage(EventBean event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Only code 401 closes this screen; every other code is ignored.
        if (event.getCode() == 401) {
            finish();
        }
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache18 == null) {
            this.viewCache18 = new HashMap();
        }
        // A cached null looks the same as a miss, so an id with no view is looked up again on each
        // call.
        View view = (View) this.viewCache18.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache18.put(i, view);
        }
        return view;
    }

    @Override
    public ListCalendarView getCalendarView() {
        // Throws if the layout has no calendar_view, so any value returned is non-null.
        ListCalendarView listCalendarView = (ListCalendarView) findCachedView(R.id.calendar_view);
        Intrinsics.checkExpressionValueIsNotNull((Object) listCalendarView, "calendar_view");
        return listCalendarView;
    }
}
