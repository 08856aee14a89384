package com.evrario.havitms.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evrario.havitms.R;
import com.evrario.havitms.SfApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class VideoViewActivityTest {

    private VideoViewActivity open(String url, int index) {
        // the cargo-place page starts it from its own screen
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoViewActivity.Companion.startActivity(page, url, index);
        Intent intent = shadowOf(page).getNextStartedActivity();
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theStationsVideoPlaysUnderItsNumberedTitle() {
        VideoViewActivity activity = open("https://app.example/video/station-1.mp4", 2);
        assertEquals("视频 2", activity.getTitleView().getmMidView().getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mLoadingTip).getVisibility());

        activity.getTitleView().getmLeftView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideoThatCantBeLoadedClosesTheScreen() {
        VideoViewActivity activity = open(null, 1);
        assertEquals("加载资源时出错", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
