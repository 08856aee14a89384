/*
 * Checks a foreground-service base class together with its launcher and its restart receivers.
 * MessageService fills in the icon, title and text of the notification. After ShadowLauncher.init
 * is given the application and the service class, a start command puts the service in the
 * foreground and schedules job 1 for JobSchedulerService. A boot-completed broadcast then starts
 * MessageService again. When ShadowLauncher.initialized is false, the wake-up receiver starts
 * nothing.
 */
package com.solrodor.ghostinmatrix.lib_android_shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain application: the app's own starts its message service at start-up
@Config(application = Application.class)
public class CoreServiceTest {
    /**
     * It is public and static so Robolectric can create it through buildService.
     */
    public static class MessageService extends CoreService {
        @Override
        public int getSmallIcon() {
            return android.R.drawable.stat_notify_chat;
        }

        @Override
        public String getTitle() {
            return "havitms";
        }

        @Override
        public String getContent() {
            return "receiving messages";
        }
    }

    @Test
    public void startedServiceGoesForegroundSchedulesItsJobAndIsRestartedByTheReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        // init records which service class the receivers start. Without it, as the second test
        // shows, nothing is started.
        ShadowLauncher.init(app, MessageService.class);

        MessageService service = Robolectric.buildService(MessageService.class).create().get();
        service.onStartCommand(new Intent(), 0, 1);
        // "android.title" is the notification's title extra, which holds the value of getTitle.
        assertEquals("havitms", shadowOf(service).getLastForegroundNotification().extras.getString("android.title"));
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(JobSchedulerService.class.getName(), job.getService().getClassName());

        new WakeUpReceiver.WakeUpAutoStartReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedService returns the oldest recorded start intent, or null if there is
        // none.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void nothingIsStartedBeforeInit() {
        Application app = RuntimeEnvironment.getApplication();
        // The static flag is cleared directly, so the receiver sees the uninitialized state
        // whatever ran before.
        ShadowLauncher.initialized = false;
        new WakeUpReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
