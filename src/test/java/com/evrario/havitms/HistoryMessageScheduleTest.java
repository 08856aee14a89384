/*
 * Robolectric tests of the driver's history, message and work schedule screens, each opened by a
 * NavigationKt call from a bare caller activity. setUp signs a driver in on a fresh back end,
 * binds the message service, and runs the login-result screen so that the profile is stored.
 * `opened(Class)` then reads the activity the caller started, checks its class, and builds that
 * activity with the same intent. Home activities built through `opened(controller)` are kept in
 * `homes`, so tearDown can destroy them before it closes the back end.
 */
package com.evrario.havitms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrario.havitms.history.HistoryListActivity;
import com.evrario.havitms.history.detail.HistoryDetailActivity;
import com.evrario.havitms.message.MessageDetailActivity;
import com.evrario.havitms.message.MessageListActivity;
import com.evrario.havitms.passport.SfPassResultActivity;
import com.evrario.havitms.workschedule.WorkScheduleActivity;
import com.solrodor.calendar.listcalendar.view.MonthView;
import com.solrodor.commonui.widget.recyclerview.PullToRefreshRecyclerView;
import com.solrodor.libwheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import standin.BackEndServer;
import testsupport.BackEnd;
import testsupport.Host;
import testsupport.MainLooper;

/** The driver's history, messages and schedule, as the user centre opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class HistoryMessageScheduleTest {
    /**
     * The phone under which the driver signs in and every waybill and message is seeded.
     */
    private static final String PHONE = "13800000601";
    private BackEnd backEnd;
    /**
     * Every HomeActivity controller a test builds is collected here so that tearDown can destroy
     * each of them.
     */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    /**
     * Registers the controller before returning its activity; a home that is built without passing
     * through here is never destroyed in tearDown.
     */
    private HomeActivity opened(ActivityController<HomeActivity> controller) {
        homes.add(controller);
        return controller.get();
    }
    /**
     * A plain Activity used as the context for the navigation calls, so that shadowOf(caller)
     * reports exactly what they started.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        backEnd = new BackEnd();
        backEnd.signIn(PHONE, "孙师傅");
        Host.bindMessageService(RuntimeEnvironment.getApplication());
        // the profile is stored as after login
        Activity result = Robolectric.buildActivity(SfPassResultActivity.class, new Intent().putExtra("login", 1)).setup().get();
        // The started activity is only waited for, not used: its start marks that the result
        // screen has finished its work.
        MainLooper.awaitStarted(() -> shadowOf(result).getNextStartedActivity());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // home's fragments leave the app-wide notice and event bus only when destroyed
        for (ActivityController<HomeActivity> controller : homes) controller.pause().stop().destroy();
        backEnd.close();
    }

    /** the screen a navigation call opens from the caller */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T opened(Class<T> type) {
        // Takes the next activity the caller started; a test that has already consumed that entry
        // would see a different one here.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The built activity receives the intent, extras included, exactly as the navigation call
        // created it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** a finished waybill whose stations were on the day (seconds) */
    private void finishedWaybill(String id, String lineCode, long day) {
        // The first station runs from `day` to 30 minutes later and the second from one hour to 90
        // minutes after `day`, all in seconds.
        backEnd.server.addWaybill(PHONE, id, lineCode, true,
                new BackEndServer.Station("甲店", "30.10", "120.10", day, day + 1800),
                new BackEndServer.Station("乙店", "30.20", "120.20", day + 3600, day + 5400));
        // Both stations are set to route status 3 on the back end after the waybill is added,
        // which is what makes the waybill finished.
        backEnd.server.station(PHONE, id, 0).routeStatus = 3;
        backEnd.server.station(PHONE, id, 1).routeStatus = 3;
    }

    private static String text(View root, int id) {
        // Throws when the id is missing, so calls belong after a wait that has already found the
        // view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void historyShowsTheMonthsTransportsAnotherMonthAndTheDetailOfOne() throws Exception {
        // Seconds, matching the station times that finishedWaybill expects.
        long now = System.currentTimeMillis() / 1000;
        Calendar lastMonth = Calendar.getInstance();
        // One month back at the same time of day, so WB62 lands in the month before WB61.
        lastMonth.add(Calendar.MONTH, -1);
        finishedWaybill("WB61", "L-61", now - 3 * 3600);
        finishedWaybill("WB62", "L-62", lastMonth.getTimeInMillis() / 1000);

        NavigationKt.navigateToHistory(caller);
        HistoryListActivity history = opened(HistoryListActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) history.findViewById(R.id.prv_history_task))
                .getPullableRecyclerView().getRecyclerView();
        // Waits for one adapter item and one laid-out child, because the item count can update
        // before the row view exists.
        assertTrue(MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        // The transport code appears as the waybill id with a leading T.
        assertEquals("TWB61", text(list.getChildAt(0), R.id.tvTransportCode));

        history.getTitleView().getmRightView().performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView months = picker.getContentView().findViewById(R.id.wv_month);
        // Moves the month wheel back one item, clamped at 0: item 5 becomes 4, while item 0 stays
        // at 0.
        months.setCurrentItem(months.getCurrentItem() - 1 >= 0 ? months.getCurrentItem() - 1 : 0);
        picker.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        // The list is the same RecyclerView as before, so it now holding WB62 shows the month
        // change reloaded it in place.
        assertTrue(MainLooper.idleUntil(() -> list.getChildCount() == 1 && "TWB62".equals(text(list.getChildAt(0), R.id.tvTransportCode))));

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get();
        // Waits for five child rows in the detail layout; the two checks below read the waybill's
        // line code from it and the second station's name from child 3.
        assertTrue(MainLooper.idleUntil(() -> ((android.view.ViewGroup) detail.findViewById(R.id.llHistoryDetail)).getChildCount() == 5));
        View rows = detail.findViewById(R.id.llHistoryDetail);
        assertEquals("L-62", text(rows, R.id.tv_title));
        assertEquals("乙店", text(((android.view.ViewGroup) rows).getChildAt(3), R.id.tv_station_name));
    }

    @Test
    public void messagesAreListedMarkedReadWhenOpenedAndANoticeOpensItsPage() throws Exception {
        backEnd.server.addMessage(PHONE, 1, "m1", "排班调整");
        backEnd.server.addMessage(PHONE, 1, "m2", "新任务");
        NavigationKt.navigateToMessageList(caller);
        MessageListActivity messages = opened(MessageListActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) messages.findViewById(R.id.msgListPrv))
                .getPullableRecyclerView().getRecyclerView();
        // The rows appear in the order the two messages were added, with m1 first.
        assertTrue(MainLooper.idleUntil(() -> list.getChildCount() == 2));
        assertEquals("排班调整", text(list.getChildAt(0), R.id.tvMessageTitle));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.viewUnread).getVisibility());

        list.getChildAt(0).performClick();
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), page.getComponent().getClassName());
        // The page url is built from the back end's image path for the message id.
        assertTrue(page.getStringExtra("url").endsWith("/img/message-m1"));
        // The wait's result is ignored; the assertEquals on the next line is what fails if the
        // unread dot never hides.
        MainLooper.idleUntil(() -> list.getChildAt(0).findViewById(R.id.viewUnread).getVisibility() == View.GONE);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.viewUnread).getVisibility());

        // a notice opens home with the message's url, and home opens its page
        HomeActivity home = opened(Robolectric.buildActivity(HomeActivity.class,
                new Intent(caller, HomeActivity.class).putExtra("data", "http://127.0.0.1/notice")).setup());
        Intent fromNotice = MainLooper.awaitStarted(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(MessageDetailActivity.class.getName(), fromNotice.getComponent().getClassName());
        // The url reaches the detail page unchanged from the "data" extra.
        assertEquals("http://127.0.0.1/notice", fromNotice.getStringExtra("url"));
    }

    @Test
    public void aDayOfTheScheduleMonthShowsItsTasksWithTheirStations() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Nine o'clock tomorrow, with the minutes of now kept, so the station's 30-minute window
        // lies inside tomorrow.
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        backEnd.server.addWaybill(PHONE, "WB63", "L-63", false,
                new BackEndServer.Station("丙店", "30.10", "120.10", tomorrow.getTimeInMillis() / 1000, tomorrow.getTimeInMillis() / 1000 + 1800));
        NavigationKt.navigateToWorkSchedule(caller);
        WorkScheduleActivity schedule = opened(WorkScheduleActivity.class);
        RecyclerView months = schedule.findViewById(R.id.recycler_view_calendar);
        // Waits for both the /driver/schedule request and an adapter of four months, so the day
        // cells already have their tasks when they are tapped.
        assertTrue(MainLooper.idleUntil(() -> backEnd.server.paths().contains("/driver/schedule")
                && months.getAdapter() != null && months.getAdapter().getItemCount() == 4));
        // Position 1 when tomorrow is in the current month, otherwise 2; for example, on the last
        // day of a month, or on the last day of December, tomorrow belongs to the next page.
        int position = tomorrow.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) ? 1 : 2;
        months.scrollToPosition(position);
        // Not asserted: if the page never lays out, the cast on the next line receives null.
        MainLooper.idleUntil(() -> months.getLayoutManager().findViewByPosition(position) != null);
        MonthView month = (MonthView) months.getLayoutManager().findViewByPosition(position);
        // Draws the month once onto an off-screen bitmap of its own size before the tap is sent.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = (Calendar) tomorrow.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Columns start on Sunday, so the offset is the number of blank cells before day 1: a
        // month starting on Wednesday gives 3.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Rows are rounded up: with offset 3 and 30 days, (3 + 30 + 6) / 7 = 5.
        int rows = (offset + tomorrow.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        int cell = month.getWidth() / 7;
        // Zero-based grid cell of tomorrow; day 15 with offset 3 gives index 17, which is column 3
        // of row 2.
        int index = offset + tomorrow.get(Calendar.DAY_OF_MONTH) - 1;
        float x = index % 7 * cell + cell / 2f;
        // The grid fills the bottom `cell * rows` of the view; with width 700 (cell 100), height
        // 600 and 5 rows, index 17 is tapped at x 350, y 350.
        float y = month.getHeight() - cell * rows + index / 7 * cell + cell / 2f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up event at the same point and time make a tap on that day.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        assertTrue(MainLooper.idleUntil(() -> schedule.getSupportFragmentManager().findFragmentByTag("workScheduleDialog") != null));
        DialogFragment day = (DialogFragment) schedule.getSupportFragmentManager().findFragmentByTag("workScheduleDialog");
        // Waits until the dialog's view exists, its empty-state layout is hidden and a task title
        // has been inflated, so the reads below find the task.
        assertTrue(MainLooper.idleUntil(() -> day.getView() != null && day.getView().findViewById(R.id.layout_empty).getVisibility() == View.GONE
                && day.getView().findViewById(R.id.tv_title) != null));
        assertEquals("L-63", text(day.getView(), R.id.tv_title));
        assertEquals("丙店", text(day.getView(), R.id.tv_station_name));
    }
}
