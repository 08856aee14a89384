/*
 * Checks the polling helper's scheduling on the main looper's fake clock. A task first runs after
 * its delay, then once per interval, and no runs come after stopping one id or all of them. Ids
 * act as keys, so starting an id again replaces its task.
 */
package com.solrodor.polling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PollingHelperTest {
    @Test
    public void taskRunsAfterItsDelayThenAtItsIntervalUntilStopped() {
        // Initialises the helper with the application before INSTANCE is used.
        PollingHelper.init(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        PollingHelper.INSTANCE.startPolling(3, "upload", (id, action) -> calls.add(id + action), 500L, 1000L);
        // At 499 ms, one millisecond short of the 500 ms delay, nothing has run. The first run
        // comes at 500, and 2000 ms more reach 1500 and 2500, three runs in all, each given the id
        // and the action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, calls.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, calls.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(3, calls.size());
        assertEquals("3upload", calls.get(2));

        PollingHelper.INSTANCE.stopPolling(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(3, calls.size());
    }

    @Test
    public void startingAnIdAgainReplacesItsTaskAndStopAllStopsEveryTask() {
        List<Integer> calls = new ArrayList<>();
        PollingHelper.INSTANCE.startPolling(0, "", (id, action) -> calls.add(1), 0L, 1000L);
        PollingHelper.INSTANCE.startPolling(0, "", (id, action) -> calls.add(2), 0L, 1000L);
        PollingHelper.INSTANCE.startPolling(3, "", (id, action) -> calls.add(3), 0L, 1000L);
        // With no delay, and idle() running only what is due now, each live task runs once. The
        // first task for id 0 was replaced, so the list reads 2 then 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, 3), calls);

        PollingHelper.INSTANCE.stopAllPolling();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(2, calls.size());
    }
}
