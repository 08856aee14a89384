/*
 * Exercises MultiThreadManager.with(activity).execute with UpperTask, which upper-cases its
 * params' text. Params carries two latches: started tells the test that the task is running, and
 * release holds a blocking task until the test lets it go. The tests check that the callback runs
 * on the main thread with a Success or Fail status. They also check that destroying the activity
 * drops the callback, and that a SingleInstance task replaces the one already running.
 */
package com.evrario.lib.multithreading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testsupport.MainLooper.idleUntil;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evrario.lib.multithreading.annotation.ExecuteMode;
import com.evrario.lib.multithreading.annotation.TaskType;
import com.evrario.lib.multithreading.task.MultiThreadTask;
import com.evrario.lib.multithreading.task.Task;
import com.evrario.lib.multithreading.task.TaskParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class MultiThreadManagerTest {

    /**
     * Both latches count down from one: execute counts down started, and the test counts down
     * release.
     */
    public static final class Params implements TaskParams {
        final String text;
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final boolean block;

        Params(String text, boolean block) {
            this.text = text;
            this.block = block;
        }
    }

    public static class UpperTask extends MultiThreadTask<Params, String> {
        @Override
        public void execute() throws Throwable {
            getParams().started.countDown();
            if (getParams().block) {
                // The wait is limited to five seconds, so a task that is never released still
                // ends.
                getParams().release.await(5, TimeUnit.SECONDS);
            }
            // A null text makes execute throw, which the manager turns into the Fail status.
            if (getParams().text == null) {
                throw new IllegalArgumentException("no text");
            }
            setResponse(getParams().text.toUpperCase());
        }
    }

    @TaskType(ExecuteMode.SingleInstance)
    public static class SingleUpperTask extends UpperTask {
    }

    @Test
    public void taskBoundToActivityRunsInBackgroundAndCallsBackOnMain() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<UpperTask> done = new ArrayList<>();
        List<Thread> callbackThreads = new ArrayList<>();
        MultiThreadManager.INSTANCE.with(activity).execute(new Params("box", false), UpperTask.class, task -> {
            done.add(task);
            callbackThreads.add(Thread.currentThread());
            return Unit.INSTANCE;
        });
        // idleUntil runs main-looper work until the callback has been delivered.
        idleUntil(() -> !done.isEmpty());
        assertEquals(1, done.size());
        assertEquals("BOX", done.get(0).getResponse());
        assertSame(Task.TaskStatus.Success.INSTANCE, done.get(0).getStatus());
        // The callback is delivered on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), callbackThreads.get(0));
    }

    @Test
    public void failingTaskEndsAsFail() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<UpperTask> done = new ArrayList<>();
        MultiThreadManager.INSTANCE.with(activity).execute(new Params(null, false), UpperTask.class, task -> {
            done.add(task);
            return Unit.INSTANCE;
        });
        idleUntil(() -> !done.isEmpty());
        assertSame(Task.TaskStatus.Fail.INSTANCE, done.get(0).getStatus());
    }

    @Test
    public void destroyingTheActivityCancelsItsTasks() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        List<UpperTask> done = new ArrayList<>();
        Params params = new Params("late", true);
        MultiThreadManager.INSTANCE.with(controller.get()).execute(params, UpperTask.class, task -> {
            done.add(task);
            return Unit.INSTANCE;
        });
        // Waiting for started means the task is already inside execute when the activity is
        // destroyed.
        idleUntil(() -> params.started.getCount() == 0);
        controller.pause().stop().destroy();
        // Once released after destroy, the task finishes. The sleep gives its thread time to post,
        // and idleUntil with a condition that never holds keeps running main-looper work, so any
        // callback would have run before the check.
        params.release.countDown();
        Thread.sleep(100);
        idleUntil(() -> false);
        assertTrue(done.isEmpty());
    }

    @Test
    public void singleInstanceTaskCancelsTheRunningOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> done = new ArrayList<>();
        Params first = new Params("first", true);
        MultiThreadManager.INSTANCE.with(activity).execute(first, SingleUpperTask.class, task -> {
            done.add(task.getResponse());
            return Unit.INSTANCE;
        });
        idleUntil(() -> first.started.getCount() == 0);
        // Starting a second SingleUpperTask while the first one blocks cancels the first, and the
        // second completes with SECOND.
        MultiThreadManager.INSTANCE.with(activity).execute(new Params("second", false), SingleUpperTask.class, task -> {
            done.add(task.getResponse());
            return Unit.INSTANCE;
        });
        idleUntil(() -> done.contains("SECOND"));
        // The first task is released only after SECOND has arrived, so its late result would come
        // afterwards; done holding one entry shows it never reached the callback.
        first.release.countDown();
        Thread.sleep(100);
        idleUntil(() -> false);
        assertEquals(1, done.size());
        assertFalse(done.contains("FIRST"));
    }
}
