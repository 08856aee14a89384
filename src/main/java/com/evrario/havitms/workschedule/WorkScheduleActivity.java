package com.evrario.havitms.workschedule;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import b.Metadata;
import b.f.b.Intrinsics;

import com.solrodor.calendar.listcalendar.view.ListCalendarView;
import com.solrodor.commonui.widget.TitleView;
import com.evrario.havitms.AppR;
import com.evrario.havitms.R;
import com.evrario.havitms.base.BaseActivity;
import com.evrario.havitms.eventbus.EventBean;
import com.evrario.havitms.eventbus.EventBusMessageManager;
import com.evrario.havitms.utils.DateUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

@Metadata(a = {1, 1, 16}, b = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u00012\u00020\u0002B\u0005¢\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0002J\b\u0010\n\u001a\u00020\tH\u0002J\u0012\u0010\u000b\u001a\u00020\t2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0014J\u0010\u0010\u000e\u001a\u00020\t2\u0006\u0010\u000f\u001a\u00020\u0010H\u0017R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.¢\u0006\u0002\n\u0000¨\u0006\u0011"}, c = {"Lcom/evrario/havitms/workschedule/WorkScheduleActivity;", "Lcom/evrario/havitms/base/BaseActivity;", "Lcom/evrario/havitms/workschedule/ViewCallback;", "()V", "presenter", "Lcom/evrario/havitms/workschedule/WorkSchedulePresenter;", "getCalendarView", "Lcom/solrodor/calendar/listcalendar/view/ListCalendarView;", "initTitle", "", "initView", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onReceiveMessage", "event", "Lcom/evrario/havitms/eventbus/EventBean;", "app_sfRelease"})
public final class WorkScheduleActivity extends BaseActivity implements ViewCallback {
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
            Intrinsics.b("presenter");
        }
        ListCalendarView listCalendarView = (ListCalendarView) findCachedView(AppR.ViewIds.calendar_view);
        Intrinsics.a((Object) listCalendarView, "calendar_view");
        workSchedulePresenter.setCalendarParams(listCalendarView);
        workSchedulePresenter = presenter;
        if (workSchedulePresenter == null) {
            Intrinsics.b("presenter");
        }
        workSchedulePresenter.requestSchedule();
        EventBusMessageManager.INSTANCE.registerObserver(this);
    }

    private final void initView() {
        initTitle();
    }

    private final void initTitle() {
        ((TitleView) findCachedView(AppR.ViewIds.view_title)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WorkScheduleActivity.this.finish();
            }
        });
        ((TitleView) findCachedView(AppR.ViewIds.view_title)).getmMidView().setTextSize(1, 18.0f);
        ((TitleView) findCachedView(AppR.ViewIds.view_title)).setMidTextColor(DateUtils.getColorFromRID(R.color.color_333333));
        ((TitleView) findCachedView(AppR.ViewIds.view_title)).setMidTextSequence(Html.fromHtml("我的排班"));
        ((TitleView) findCachedView(AppR.ViewIds.view_title)).setLeftTextBg(R.drawable.navbar_icon_back_white_xxhdpi);
        ((TitleView) findCachedView(AppR.ViewIds.view_title)).setMidTextColor(DateUtils.getColorFromRID(R.color.white));
        ((TitleView) findCachedView(AppR.ViewIds.view_title)).setBackgroundColor(getResources().getColor(R.color.color_bg_18212D));
    }

    @Subscribe
    public void onReceiveMessage(EventBean event) {
        Intrinsics.c(event, "event");
        if (event.getCode() == 401) {
            finish();
        }
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache18 == null) {
            this.viewCache18 = new HashMap();
        }
        View view = (View) this.viewCache18.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache18.put(i, view);
        }
        return view;
    }

    @Override
    public ListCalendarView getCalendarView() {
        ListCalendarView listCalendarView = (ListCalendarView) findCachedView(AppR.ViewIds.calendar_view);
        Intrinsics.a((Object) listCalendarView, "calendar_view");
        return listCalendarView;
    }
}
