/*
 * Checks the pull-to-refresh list. listOf fills it with string rows inside a 480×800 activity, and
 * pull replays a DOWN, a MOVE and an UP that share one timestamp. A short pull does nothing. A
 * long pull calls onRefresh and keeps the header visible until finishRefresh hides it. With
 * refreshing disabled, a long pull calls nothing. Scrolling to the end asks for more items once,
 * and the error state hides the list and offers a retry.
 */
package com.solrodor.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solrodor.commonui.widget.recyclerview.ComRecyclerViewAdapter;
import com.solrodor.commonui.widget.recyclerview.ComViewHolder;
import com.solrodor.commonui.widget.recyclerview.PullToRefreshLayout;
import com.solrodor.commonui.widget.recyclerview.PullToRefreshListener;
import com.solrodor.commonui.widget.recyclerview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private PullToRefreshRecyclerView listOf(int count) {
        PullToRefreshRecyclerView list = new PullToRefreshRecyclerView(activity);
        // The adapter is given the row layout, and bindItem writes each string into text1 of that
        // row.
        ComRecyclerViewAdapter<String> adapter = new ComRecyclerViewAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @Override
            public void bindItem(ComViewHolder viewHolder, String data, int position, int viewType) {
                ((TextView) viewHolder.findView(android.R.id.text1)).setText(data);
            }
        };
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add("站点" + i);
        }
        adapter.setItems(items);
        list.setAdapter(adapter);
        activity.setContentView(list, new android.view.ViewGroup.LayoutParams(480, 800));
        // Idling runs the first layout, so the rows exist as RecyclerView children before any test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * The gesture starts at y=10 and moves straight down by distance. Only the distance differs
     * between calls.
     */
    private static void pull(View view, float distance) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void pullingDownAtTheTopRefreshesUntilFinished() {
        PullToRefreshRecyclerView list = listOf(3);
        // Child 1 is the second row and shows "站点1", so items are bound in list order.
        assertEquals("站点1", ((TextView) list.getPullableRecyclerView().getRecyclerView().getChildAt(1)).getText().toString());
        List<Object> refreshed = new ArrayList<>();
        list.setOnRefreshListener(new PullToRefreshListener.PullToRefreshListenerAdapter() {
            @Override
            public void onRefresh(PullToRefreshListener listener) {
                // The expected list is [list], so the view passes itself as the listener argument.
                refreshed.add(listener);
            }
        });
        View header = list.findViewById(R.id.recyclerview_header);

        // A 20 px pull stays below the refresh threshold, while the 400 px pull below crosses it.
        pull(list, 20);
        assertTrue(refreshed.isEmpty());
        pull(list, 400);
        assertEquals(Arrays.asList(list), refreshed);
        assertEquals(View.VISIBLE, header.getVisibility());
        // finishRefresh hides the header again.
        list.finishRefresh(0);
        assertEquals(View.GONE, header.getVisibility());

        // With refreshing disabled, a pull past the threshold adds nothing, and the count stays at
        // 1.
        list.setAllowRefresh(false);
        pull(list, 400);
        assertEquals(1, refreshed.size());
    }

    @Test
    public void reachingTheEndLoadsMoreOnceAndErrorsOfferARetry() {
        // Sixty rows are taller than the 800 px view, so the list can scroll to an end.
        PullToRefreshRecyclerView list = listOf(60);
        List<String> events = new ArrayList<>();
        list.setOnRefreshListener(new PullToRefreshLayout.PullToRefreshListener() {
            public void onRefresh(PullToRefreshLayout layout) {
                events.add("refresh");
            }

            public void onLoadMore(PullToRefreshLayout layout) {
                events.add("more");
            }
        });
        list.getPullableRecyclerView().getRecyclerView().scrollBy(0, 100000);
        // A second scroll to the end while the first load is still open does not ask again; only
        // one "more" is recorded.
        list.getPullableRecyclerView().getRecyclerView().scrollBy(0, 100000);
        assertEquals(Arrays.asList("more"), events);

        list.getPullableRecyclerView().setDefaultRetryClickListener(v -> events.add("retry"));
        // State 2 hides the RecyclerView and shows a tappable error view as child 2. Clicking that
        // view calls the retry listener.
        list.getPullableRecyclerView().setViewState(2);
        assertEquals(View.GONE, list.getPullableRecyclerView().getRecyclerView().getVisibility());
        TextView error = (TextView) list.getPullableRecyclerView().getChildAt(2);
        error.performClick();
        assertEquals(Arrays.asList("more", "retry"), events);
    }
}
