/*
 * Exercises the shared UI widgets inside a Robolectric activity: the toast helper, the DialogUtils
 * dialogs, the single-date and range calendars, the tab and pager widgets, the title bar and the
 * Glide-backed image loader. Each test builds a widget, drives it with clicks, touch events or
 * direct calls, and checks visible text, visibility or the entries its listeners append to a list.
 * Some of these components keep static state. ToastHelper needs its application set before it
 * shows anything. DialogUtils.updateProgress acts on the upgrade dialog that is already shown.
 * CalendarGridAdapter's day counts are static, so the test that sets them clears them again at its
 * end.
 */
package com.solrodor.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.solrodor.commonui.calender.SFCalendarView;
import com.solrodor.commonui.dialog.DialogUtils;
import com.solrodor.commonui.toast.ToastHelper;
import com.solrodor.commonui.viewpager.FragmentItem;
import com.solrodor.commonui.viewpager.FragmentPagerAdapter;
import com.solrodor.commonui.viewpager.PagerItem;
import com.solrodor.commonui.viewpager.PagerSlidingTabStrip;
import com.solrodor.commonui.viewpager.TabPagerLayout;
import com.solrodor.commonui.widget.LoadingProgressView;
import com.solrodor.commonui.widget.SFProgressBar;
import com.solrodor.commonui.widget.TitleView;
import com.solrodor.image.GlideImageLoader;
import com.solrodor.image.ImageLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonUiTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly resumed
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void toastShowsItsTextInTheToastLayout() {
        // ToastHelper shows its toast through this application, so it has to be set before
        // getInstance().showToast.
        ToastHelper.setApplication(RuntimeEnvironment.getApplication());
        ToastHelper.getInstance().showToast("已到站");
        // ShadowToast keeps the most recent toast. Its custom view is the one holding
        // tv_toast_msg.
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("已到站", ((TextView) view.findViewById(R.id.tv_toast_msg)).getText().toString());
    }

    @Test
    public void loadingDialogSpinsWhileShown() {
        Dialog dialog = DialogUtils.createLoadingDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(CommonUiResources.Id.loading_view));
        // The view id resolves to a LoadingProgressView, not merely to some view.
        assertTrue(dialog.findViewById(CommonUiResources.Id.loading_view) instanceof LoadingProgressView);
    }

    @Test
    public void messageDialogShowsItsMessageAndCallsItsButton() {
        List<String> clicks = new ArrayList<>();
        // The listener gets the dialog and a which value. Clicking the ok view has to call it
        // exactly once, which the single "ok" entry proves.
        Dialog dialog = DialogUtils.createTitledMessageDialog(activity, "提示", "任务已开始", "知道了", 0,
                (d, which) -> clicks.add("ok"));
        dialog.show();
        assertEquals("提示", ((TextView) dialog.findViewById(CommonUiResources.Id.title)).getText().toString());
        assertEquals("任务已开始", ((TextView) dialog.findViewById(CommonUiResources.Id.content)).getText().toString());
        dialog.findViewById(CommonUiResources.Id.ok).performClick();
        assertEquals(Arrays.asList("ok"), clicks);
    }

    @Test
    public void confirmDialogButtonsCallTheirListenersAndAnEmptyTitleIsHidden() {
        List<String> clicks = new ArrayList<>();
        // No title is passed in this form, and the test expects the title view to be GONE.
        // Clicking cancel and then ok must call each button's own listener, in that order.
        Dialog dialog = DialogUtils.createTwoButtonDialog(activity, "确认到站？", "确认", 0, "取消",
                (d, which) -> clicks.add("ok"), (d, which) -> clicks.add("cancel"));
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(CommonUiResources.Id.title).getVisibility());
        dialog.findViewById(CommonUiResources.Id.cancel).performClick();
        dialog.findViewById(CommonUiResources.Id.ok).performClick();
        assertEquals(Arrays.asList("cancel", "ok"), clicks);
    }

    @Test
    public void upgradeDialogFollowsTheDownloadProgress() {
        List<String> cancels = new ArrayList<>();
        // "25" is the total size. After updateProgress(40), 25 × 40 / 100 = 10, which the dialog
        // shows as "10.0M".
        Dialog dialog = DialogUtils.createUpgradeDialog(activity, "2.0.1", "修复问题", "25", v -> cancels.add("cancel"));
        dialog.show();
        // updateProgress is a static call with no dialog argument, so the dialog has to be shown
        // first for the progress to reach its views.
        DialogUtils.updateProgress(40);
        assertEquals("10.0M", ((TextView) dialog.findViewById(CommonUiResources.Id.tv_downloaded)).getText().toString());
        SFProgressBar bar = dialog.findViewById(CommonUiResources.Id.progress);
        // SFProgressBar wraps an inner ProgressBar, and the percentage is set on that inner view.
        assertEquals(40, ((android.widget.ProgressBar) bar.findViewById(CommonUiResources.Id.downloadProgress)).getProgress());
        dialog.findViewById(CommonUiResources.Id.cancel_update).performClick();
        assertEquals(Arrays.asList("cancel"), cancels);
    }

    @Test
    public void calendarArrowsTurnTheMonth() {
        SFCalendarView calendar = new SFCalendarView(activity);
        activity.setContentView(calendar);
        ViewPager pager = calendar.findViewById(R.id.pager);
        // The starting page is whatever the pager opens on; the later checks are relative to it.
        int month = pager.getCurrentItem();
        calendar.findViewById(R.id.calendar_title_right_arrow_img).performClick();
        assertEquals(month + 1, pager.getCurrentItem());
        calendar.findViewById(R.id.calendar_title_left_arrow_img).performClick();
        // today's month is the bound: its next-month arrow hides
        assertEquals(View.INVISIBLE, calendar.findViewById(R.id.calendar_title_right_arrow_img).getVisibility());
        // A second left click from the start month moves one page before it.
        calendar.findViewById(R.id.calendar_title_left_arrow_img).performClick();
        assertEquals(month - 1, pager.getCurrentItem());
    }

    @Test
    public void tappedDayReachesTheDateListenersWithItsOrderCount() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Day keys are yyyyMMdd with zero padding; for example, 3 March 2026 becomes "20260303".
        // Locale.US keeps the digits ASCII.
        String today = String.format(java.util.Locale.US, "%d%02d%02d", now.get(java.util.Calendar.YEAR),
                now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        java.util.HashMap<String, String> counts = new java.util.HashMap<>();
        counts.put(today, "3");
        // The counts are static and are set before the calendar is built, so its grid already sees
        // them. They are reset at the end so later tests start with none.
        com.solrodor.commonui.calender.CalendarGridAdapter.setDayCounts(counts);
        SFCalendarView calendar = new SFCalendarView(activity);
        activity.setContentView(calendar);
        List<String> selected = new ArrayList<>();
        calendar.addOnDateSelectedListener(new com.solrodor.commonui.calender.SFCalendarAdapter.OnDateSelectedListener() {
            public void onDateSelected(int year, int month, int day) {
                selected.add(year + "/" + month + "/" + day);
            }

            public void onClearSelection() {
            }
        });
        // Idling lets the pager build its pages, so the day cells exist before the walk.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> cells = new ArrayList<>();
        findTagged(calendar, com.solrodor.commonui.calender.CalendarDay.class, cells);
        // More than one cell can carry today's date string. isShown keeps only a cell that is
        // visible along with all its ancestors.
        View todayCell = cells.stream().filter(v -> today.equals(((com.solrodor.commonui.calender.CalendarDay) v.getTag()).getDateString())
                && v.isShown()).findFirst().get();
        // The count appears as the number followed by the 单 suffix.
        assertEquals("3单", ((TextView) todayCell.findViewById(CommonUiResources.Id.calendar_grid_item_tv_count)).getText().toString());
        todayCell.performClick();
        assertEquals(1, selected.size());
        // Only the day is checked, so the month numbering used by the listener is not asserted.
        // The full string is the failure message.
        assertTrue(selected.get(0), selected.get(0).endsWith("/" + now.get(java.util.Calendar.DAY_OF_MONTH)));
        com.solrodor.commonui.calender.CalendarGridAdapter.setDayCounts(null);
    }

    /**
     * Depth-first walk that adds the root as well as each descendant whose tag is an instance of
     * tagType.
     */
    private static void findTagged(View view, Class<?> tagType, List<View> out) {
        if (tagType.isInstance(view.getTag())) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                findTagged(((android.view.ViewGroup) view).getChildAt(i), tagType, out);
            }
        }
    }

    /**
     * Depth-first walk that collects the views of selectable days in the given 1-based month. The
     * noneMatch check compares tags by identity, so a day object shared by two views is collected
     * only once.
     */
    private static void collectDays(View view, int month, List<View> out) {
        if (view.getTag() instanceof com.solrodor.commonui.calender.rangeselect.CalendarDay) {
            com.solrodor.commonui.calender.rangeselect.CalendarDay day = (com.solrodor.commonui.calender.rangeselect.CalendarDay) view.getTag();
            if (day.month == month && day.selectable && out.stream().noneMatch(v -> v.getTag() == day)) {
                out.add(view);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectDays(((android.view.ViewGroup) view).getChildAt(i), month, out);
            }
        }
    }

    @Test
    public void rangePickerOrdersTheTwoDaysAndRefusesARangeOverItsMaximum() {
        com.solrodor.commonui.calender.rangeselect.SFCalendarRangeView range =
                new com.solrodor.commonui.calender.rangeselect.SFCalendarRangeView(activity);
        activity.setContentView(range);
        shadowOf(Looper.getMainLooper()).idle();
        ToastHelper.setApplication(RuntimeEnvironment.getApplication());
        List<String> ranges = new ArrayList<>();
        // The listener gets a single-day flag and two year/month/day triples. Only the months and
        // days are recorded.
        range.setOnCalendarRangeSelectListener((single, y, m, d, y2, m2, d2) ->
                ranges.add(single + " " + m + "/" + d + "-" + m2 + "/" + d2));
        // Calendar.MONTH is 0-based, so 1 is added to match CalendarDay.month.
        int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        List<View> days = new ArrayList<>();
        collectDays(range, month, days);
        // Today is already selected at the start, so the two clicked days have to differ from it.
        days.removeIf(v -> ((com.solrodor.commonui.calender.rangeselect.CalendarDay) v.getTag()).day == today);
        days.sort(java.util.Comparator.comparingInt(v -> ((com.solrodor.commonui.calender.rangeselect.CalendarDay) v.getTag()).day));
        // After the sort, a is the earliest and b the latest selectable day of this month other
        // than today.
        View a = days.get(0);
        View b = days.get(days.size() - 1);
        int dayA = ((com.solrodor.commonui.calender.rangeselect.CalendarDay) a.getTag()).day;
        int dayB = ((com.solrodor.commonui.calender.rangeselect.CalendarDay) b.getTag()).day;
        View ok = range.findViewById(CommonUiResources.Id.tv_calendar_range_ok);

        // today is selected at the start: a second day makes a range, in date order
        a.performClick();
        // The range is reported as "false m/min-m/max", so the days come out in date order
        // whichever was clicked first.
        ok.performClick();
        // a third day starts a new selection
        b.performClick();
        // A single day is reported with "true" and zeros for the second date.
        ok.performClick();
        // a range over the maximum is refused with a toast
        range.setMaxRange(1);
        // The expected list shows that this refused click leaves b as a single-day selection,
        // which ok reports again.
        a.performClick();
        ok.performClick();
        // Idling lets the refusal toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("false " + month + "/" + Math.min(dayA, today) + "-" + month + "/" + Math.max(dayA, today),
                "true " + month + "/" + dayB + "-0/0", "true " + month + "/" + dayB + "-0/0"), ranges);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("最多支持选择1天范围的长度哦~", ((TextView) toast.findViewById(R.id.tv_toast_msg)).getText().toString());
    }

    @Test
    public void tabStripFollowsThePager() {
        TabPagerLayout tabs = new TabPagerLayout(activity);
        activity.setContentView(tabs);
        List<PagerItem> items = new ArrayList<>();
        items.add(new PagerItem(new TextView(activity), "今天", 0));
        items.add(new PagerItem(new TextView(activity), "明天", 1));
        tabs.setList(items);
        // Child 0 of the tab view is the strip container, holding one tab per item.
        assertEquals(2, ((android.view.ViewGroup) tabs.getmPagerTabs().getChildAt(0)).getChildCount());
        // a page with no badge set shows none
        assertEquals(View.GONE, ((android.view.ViewGroup) tabs.getmPagerTabs().getChildAt(0)).getChildAt(0)
                .findViewById(R.id.count).getVisibility());
        tabs.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getCurrentItem());
        android.view.ViewGroup strip = (android.view.ViewGroup) tabs.getmPagerTabs().getChildAt(0);
        // Tapping the first tab moves the pager back to page 0.
        strip.getChildAt(0).performClick();
        assertEquals(0, tabs.getCurrentItem());
    }

    @Test
    public void aFragmentPagerPagesThroughItsFragmentsAndItsTabsShowTheBadgeThatWasSet() {
        // Fragment pages need a FragmentActivity for its support FragmentManager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // A FragmentPagerAdapter attaches fragments to their container by id, so the pager needs
        // an id.
        pager.setId(View.generateViewId());
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(host, null);
        android.widget.LinearLayout screen = new android.widget.LinearLayout(host);
        screen.setOrientation(android.widget.LinearLayout.VERTICAL);
        screen.addView(strip, new android.widget.LinearLayout.LayoutParams(400, 60));
        screen.addView(pager, new android.widget.LinearLayout.LayoutParams(400, 400));
        host.setContentView(screen);
        List<FragmentItem> items = new ArrayList<>();
        items.add(new FragmentItem(new Fragment(), "07:30-10:40"));
        items.add(new FragmentItem(new Fragment(), "13:00-15:20"));
        // Only the second page gets a badge; the first keeps none.
        items.get(1).setCount(3);
        pager.setAdapter(new FragmentPagerAdapter(host.getSupportFragmentManager(), items) {
        });
        // The strip reads its pages from the pager's adapter here, so the adapter is set first.
        strip.setViewPager(pager);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, strip.tabsContainer.getChildAt(0).findViewById(R.id.count).getVisibility());
        TextView badge = strip.tabsContainer.getChildAt(1).findViewById(R.id.count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // After idling, the first page's fragment has been added; moving to page 1 resumes the
        // second.
        assertTrue(items.get(0).getFragment().isAdded());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(items.get(1).getFragment().isResumed());
    }

    @Test
    public void noScrollPagerIgnoresSwipesButTurnsWhenAsked() {
        com.solrodor.commonui.widget.NoScrollViewPager pager = new com.solrodor.commonui.widget.NoScrollViewPager(activity);
        com.solrodor.commonui.viewpager.TitlePagerAdapter adapter = new com.solrodor.commonui.viewpager.TitlePagerAdapter();
        List<PagerItem> items = new ArrayList<>();
        items.add(new PagerItem(new TextView(activity), "一", 0));
        items.add(new PagerItem(new TextView(activity), "二", 1));
        adapter.setItems(items);
        pager.setAdapter(adapter);
        activity.setContentView(pager, new android.view.ViewGroup.LayoutParams(400, 400));
        shadowOf(Looper.getMainLooper()).idle();
        long now = android.os.SystemClock.uptimeMillis();
        // A DOWN at x=350 and a MOVE to x=50 would be a leftward swipe in an ordinary pager. Both
        // handlers return false, and the page stays at 0.
        assertFalse(pager.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 350, 200, 0)));
        assertFalse(pager.onInterceptTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, 50, 200, 0)));
        assertEquals(0, pager.getCurrentItem());
        // Turning the page in code still works even though swipes do not.
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void titleBarShowsItsTextsAndHandsOnClicks() {
        TitleView title = new TitleView(activity);
        List<String> clicks = new ArrayList<>();
        title.setMidTextString("我的排班");
        title.setRightText("历史");
        title.setLeftClickListener(v -> clicks.add("left"));
        title.setRightClickListener(v -> clicks.add("right"));
        assertEquals("我的排班", title.getmMidView().getText().toString());
        title.getmLeftView().performClick();
        title.getmRightView().performClick();
        assertEquals(Arrays.asList("left", "right"), clicks);
    }

    @Test
    public void imageLoaderLoadsALocalFileIntoTheView() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "station.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new android.view.ViewGroup.LayoutParams(64, 64));
        List<String> events = new ArrayList<>();
        GlideImageLoader loader = new GlideImageLoader();
        // init has to run before load.
        loader.init(activity);
        loader.load(view, "file://" + file.getAbsolutePath(), null, new ImageLoadListener() {
            public void onLoadStart(String url, View v) {
                events.add("start");
            }

            public void onLoadSuccess(String url, View v, Bitmap bitmap) {
                events.add("success");
            }

            public void onLoadFailed(String url, View v) {
                events.add("failed");
            }
        });
        // Loading finishes later, so the test keeps running the main looper until at least two
        // events arrive: the start and one result.
        testsupport.MainLooper.idleUntil(() -> events.size() >= 2);
        assertEquals(Arrays.asList("start", "success"), events);
        assertNotNull(view.getDrawable());
    }
}
