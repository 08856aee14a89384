package com.evrario.havitms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrario.havitms.home.view.ScrollButtonView;
import com.evrario.havitms.manager.UserInfoManager;
import com.evrario.havitms.passport.SfPassResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.BackEndServer;
import testsupport.BackEnd;
import testsupport.Host;
import testsupport.MainLooper;

/** The driver signs in, lands on home with the current station and works it there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class HomeTest {
    private static final String PHONE = "13800000301";
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = new BackEnd();
        long now = System.currentTimeMillis() / 1000;
        backEnd.server.addWaybill(PHONE, "WB7", "L-707", true,
                new BackEndServer.Station("东门店", "30.1", "120.1", now - 60, now + 3600),
                new BackEndServer.Station("西门店", "30.2", "120.2", now + 7200, now + 9000));
        backEnd.signIn(PHONE, "李师傅");
        Host.bindMessageService(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backEnd.close();
    }

    /** the home screen the login result opens */
    private HomeActivity openHome() throws InterruptedException {
        SfPassResultActivity result = Robolectric.buildActivity(SfPassResultActivity.class,
                new Intent().putExtra("login", 1)).setup().get();
        Intent home = MainLooper.awaitStarted(() -> shadowOf(result).getNextStartedActivity());
        assertNotNull(home);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        return controller.get();
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** drags the slider's thumb from its left end to its right end */
    private static void swipe(View slider) {
        long time = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
    }

    @Test
    public void signedInDriverSeesTheCurrentStationAndConfirmsArrivalWithTheSlider() throws Exception {
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        assertTrue(MainLooper.idleUntil(() -> "东门店".equals(text(root, R.id.tvRouteName))));
        assertEquals("L-707", text(root, R.id.tvLineCode));
        assertEquals("李师傅", UserInfoManager.getInstance().getName());

        ScrollButtonView slider = home.findViewById(R.id.scrollBtn);
        assertEquals(View.VISIBLE, slider.getVisibility());
        swipe(slider);

        assertTrue(MainLooper.idleUntil(() -> backEnd.server.routeStatus(PHONE, "WB7", 0) == 2));
        assertTrue(MainLooper.idleUntil(() -> backEnd.server.paths().stream().filter("/driver/currenttask"::equals).count() >= 3));
    }
}
