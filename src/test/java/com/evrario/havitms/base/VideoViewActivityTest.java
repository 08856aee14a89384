/*
 * Drives the video screen the way the cargo-place page opens it, then checks the title, the
 * loading tip, the back button and the load-failure path. The open helper lets the companion
 * starter build the intent from a plain host activity, and builds the video screen from that
 * intent. Because the player loads on its own thread, the helper waits on the main looper until
 * the screen either finishes or hides its loading tip. Only then do the tests assert.
 */
package com.evrario.havitms.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrario.havitms.R;
import com.evrario.havitms.SfApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class VideoViewActivityTest {

    /**
     * Returns once loading has settled in either direction. A loaded source hides mLoadingTip, and
     * a failed one finishes the screen, so both tests can share this wait.
     */
    private VideoViewActivity open(String url, int index) throws InterruptedException {
        // the cargo-place page starts it from its own screen
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoViewActivity.Companion.startActivity(page, url, index);
        // The starter does not open the screen directly. It asks the host to start it, so the
        // intent is taken from the host's shadow and used to build the real screen.
        Intent intent = shadowOf(page).getNextStartedActivity();
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        // the player opens its source on a thread of its own
        MainLooper.idleUntil(() -> activity.isFinishing()
                || activity.findViewById(R.id.mLoadingTip).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void theStationsVideoPlaysUnderItsNumberedTitle() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "station-1.mp4");
        // Writes a small file so that the file URI points at something that exists, unlike the
        // second test's path.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        VideoViewActivity activity = open(Uri.fromFile(video).toString(), 2);
        // The index passed to open, here 2, appears in the middle title text after a fixed prefix.
        assertEquals("视频 2", activity.getTitleView().getmMidView().getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mLoadingTip).getVisibility());

        // The left title view acts as back, and clicking it finishes the screen.
        activity.getTitleView().getmLeftView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoThatCantBeLoadedClosesTheScreen() throws Exception {
        // This file is never written, so the player cannot open it and the screen must show the
        // error toast and finish.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.mp4");
        VideoViewActivity activity = open(Uri.fromFile(missing).toString(), 1);
        assertEquals("加载资源时出错", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
