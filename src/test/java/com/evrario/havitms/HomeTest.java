/*
 * Robolectric tests of the home screen a signed-in driver reaches: the current station card, the
 * arrival and hand-over slider, the route list and station detail, the mission drawer, the user
 * centre with logout, number change, messages and settings, and the cargo-place media viewers.
 * setUp creates a fresh back end, records the current time in seconds for station windows and
 * binds the message service. Tests seed waybills and sign in, then openHome runs the login-result
 * screen and builds the HomeActivity it started. Every home built that way is kept so tearDown can
 * destroy it before closing the back end, and asynchronous results are awaited with
 * MainLooper.idleUntil.
 */
package com.evrario.havitms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.click;
import static testsupport.Steps.type;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrario.havitms.base.VideoViewActivity;
import com.evrario.havitms.handover.uploadarrivalphoto.UploadArrivalPhotoActivity;
import com.evrario.havitms.home.routedetail.RouteDetailFragment;
import com.evrario.havitms.home.view.ScrollButtonView;
import com.evrario.havitms.manager.UserInfoManager;
import com.evrario.havitms.passport.SfPassResultActivity;
import com.google.android.material.tabs.TabLayout;
import com.solrodor.libpasscore.PassApi;
import com.solrodor.passui.ModifyMobileNumActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowDialog;

import standin.BackEndServer;
import standin.SignInServer;
import testsupport.BackEnd;
import testsupport.Host;
import testsupport.MainLooper;
import testsupport.SignIn;

/** The driver signs in, lands on home with the current station and works it there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class HomeTest {
    private static final String PHONE = "13800000301";
    /**
     * The number the change-of-number test switches the driver to.
     */
    private static final String NEW_PHONE = "13900000301";
    private BackEnd backEnd;
    /**
     * Every HomeActivity controller built through `opened` is kept here for tearDown to destroy.
     */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    private HomeActivity opened(ActivityController<HomeActivity> controller) {
        homes.add(controller);
        return controller.get();
    }
    /**
     * Seconds since the epoch, taken once per test, so all station windows in that test are
     * relative to the same instant.
     */
    private long now;

    @Before
    public void setUp() throws Exception {
        backEnd = new BackEnd();
        now = System.currentTimeMillis() / 1000;
        // Bound in every setUp, including tests that never use messages.
        Host.bindMessageService(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // home's fragments leave the app-wide notice and event bus only when destroyed
        for (ActivityController<HomeActivity> controller : homes) controller.pause().stop().destroy();
        backEnd.close();
    }

    private void startedWaybill() throws InterruptedException {
        // The first station's window opened a minute ago and lasts an hour, so it is the current
        // one; the second starts two hours from now.
        backEnd.server.addWaybill(PHONE, "WB7", "L-707", true,
                new BackEndServer.Station("东门店", "30.1", "120.1", now - 60, now + 3600),
                new BackEndServer.Station("西门店", "30.2", "120.2", now + 7200, now + 9000));
        // Signs in only after the waybill is seeded; callers add further stations, orders or
        // waybills afterwards.
        backEnd.signIn(PHONE, "李师傅");
    }

    /** the home screen the login result opens */
    private HomeActivity openHome() throws InterruptedException {
        // The "login" extra of 1 makes the result screen behave as after a login, storing the
        // profile and starting home.
        SfPassResultActivity result = Robolectric.buildActivity(SfPassResultActivity.class,
                new Intent().putExtra("login", 1)).setup().get();
        Intent home = MainLooper.awaitStarted(() -> shadowOf(result).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Registered through `opened`, so every home built here is destroyed in tearDown.
        return opened(Robolectric.buildActivity(HomeActivity.class, home).setup());
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        // Returns null for a missing view instead of throwing, so polled conditions such as
        // "x".equals(text(...)) can run before the view is inflated.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** drags the slider's thumb from its left end to its right end */
    private static void swipe(View slider) {
        long time = SystemClock.uptimeMillis();
        // Half the slider's height, so the drag runs along its middle.
        float y = slider.getHeight() / 2f;
        // The press starts 5 pixels in from the left edge, on the thumb, and the move and release
        // happen at the full width, 50 and 100 ms after the press.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
    }

    @Test
    public void signedInDriverSeesTheCurrentStationAndConfirmsArrivalWithTheSlider() throws Exception {
        startedWaybill();
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        assertTrue(MainLooper.idleUntil(() -> "东门店".equals(text(root, R.id.tvRouteName))));
        assertEquals("L-707", text(root, R.id.tvLineCode));
        // The remaining-count label counts both stations of WB7.
        assertEquals("剩余2店", text(root, R.id.tvLeftRouteCount));

        ScrollButtonView slider = home.findViewById(R.id.scrollBtn);
        assertEquals(View.VISIBLE, slider.getVisibility());
        swipe(slider);

        // The first swipe is an arrival: the back end's status for station 0 becomes 2.
        assertTrue(MainLooper.idleUntil(() -> backEnd.server.routeStatus(PHONE, "WB7", 0) == 2));
        // the arrived station offers the hand-over next
        assertTrue(MainLooper.idleUntil(() -> "右滑确认交付".equals(((TextView) slider.getChildAt(0)).getText().toString())));
        // The second swipe on the same station starts the hand-over screen instead of another
        // arrival.
        swipe(slider);
        Intent delivery = MainLooper.awaitStarted(() -> shadowOf(home).getNextStartedActivity());
        assertEquals("WB7", delivery.getStringExtra("way_bill_id"));
        // The station is passed as its zero-based index in string form.
        assertEquals("0", delivery.getStringExtra("line_sort"));
    }

    @Test
    public void splashSendsADriverWithoutStoredProfileToLoginAndASignedInOneHome() throws Exception {
        startedWaybill();
        // No profile is stored yet, so splash sends the driver to login.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent login = MainLooper.awaitStarted(() -> shadowOf(first).getNextStartedActivity());
        assertEquals("com.solrodor.passui.LoginActivity", login.getComponent().getClassName());

        // Running the login-result screen stores the profile, so the next splash goes to home.
        openHome();
        // back on the splash within its second (as from the permission prompt): home opens once
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pause then resume within the splash's first second; the test then checks that home is
        // still started only once.
        again.pause().resume();
        Intent home = MainLooper.awaitStarted(() -> shadowOf(again.get()).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Waits a real second and then runs every task that is due on the main looper, giving any
        // second start the chance to happen before the null check.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void aStationDueWithinTheMinuteShowsOnHome() throws Exception {
        backEnd.server.addWaybill(PHONE, "WB7", "L-707", true,
                new BackEndServer.Station("东门店", "30.1", "120.1", now + 30, now + 3600));
        backEnd.signIn(PHONE, "李师傅");
        View root = openHome().getWindow().getDecorView();
        assertTrue(MainLooper.idleUntil(() -> "东门店".equals(text(root, R.id.tvRouteName))));
        // The expected time goes through ServerTime.formatTime in milliseconds, so the assertion
        // does not depend on a fixed format or time zone.
        assertEquals(com.evrario.havitms.home.ServerTime.INSTANCE.formatTime((now + 30) * 1000),
                text(root, R.id.tvExpectTime));
    }

    @Test
    public void pickingAStationFromTheRouteListShowsItAndALeftOneOpensItsDetail() throws Exception {
        startedWaybill();
        // Adds an unloaded order O-7 to station 0 of WB7, which later appears in that station's
        // detail.
        backEnd.server.addUnloadOrder(PHONE, "WB7", 0, "O-7", "1");
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        assertTrue(MainLooper.idleUntil(() -> "东门店".equals(text(root, R.id.tvRouteName))));

        root.findViewById(R.id.btnRouteList).performClick();
        // The route list opens as a dialog; the latest shown dialog is that list.
        Dialog routes = ShadowDialog.getLatestDialog();
        LinearLayout cards = routes.findViewById(R.id.llRouteList);
        assertTrue(MainLooper.idleUntil(() -> cards.getChildCount() == 2));
        // Picking the second card makes it the station shown on home.
        cards.getChildAt(1).performClick();
        assertTrue(MainLooper.idleUntil(() -> "西门店".equals(text(root, R.id.tvRouteName))));

        // Changed on the back end only after the home is open; the list opened next reflects
        // station 0 as left.
        backEnd.server.station(PHONE, "WB7", 0).routeStatus = 3;
        root.findViewById(R.id.btnRouteList).performClick();
        // A new dialog is read, since the route list is shown again.
        LinearLayout again = ShadowDialog.getLatestDialog().findViewById(R.id.llRouteList);
        assertTrue(MainLooper.idleUntil(() -> again.getChildCount() == 2));
        // On a station that has been left, the card opens its detail fragment, tagged with the
        // fragment's class name, instead of making it current.
        again.getChildAt(0).performClick();
        assertTrue(MainLooper.idleUntil(() -> home.getSupportFragmentManager()
                .findFragmentByTag(RouteDetailFragment.class.getName()) != null));
        RouteDetailFragment detail = (RouteDetailFragment) home.getSupportFragmentManager()
                .findFragmentByTag(RouteDetailFragment.class.getName());
        assertTrue(MainLooper.idleUntil(() -> "东门店".equals(text(detail.requireView(), R.id.tvStationName))));
        assertEquals("站点详情", ((TextView) ((ViewGroup) detail.requireView().findViewById(R.id.titleView))
                .findViewById(R.id.mid)).getText().toString());

        // its unloaded order's arrival photos can be uploaded again, for either unpack type
        LinearLayout orders = detail.requireView().findViewById(R.id.llArriveOrderList);
        assertTrue(MainLooper.idleUntil(() -> orders.getChildCount() == 1));
        orders.getChildAt(0).findViewById(R.id.llUpload).performClick();
        Intent upload = shadowOf(home).getNextStartedActivity();
        View uploadScreen = Robolectric.buildActivity(UploadArrivalPhotoActivity.class, upload).setup().get()
                .getWindow().getDecorView();
        // The unpack-type group offers two choices, matching the comment's "either unpack type".
        assertEquals(2, ((ViewGroup) uploadScreen.findViewById(R.id.rgUnpackType)).getChildCount());
    }

    @Test
    public void withoutATaskHomeShowsTheFiguresAndStartsTheNextWaybill() throws Exception {
        // This waybill is seeded with false where the others use true, and home then offers to
        // start it.
        backEnd.server.addWaybill(PHONE, "WB8", "L-808", false,
                new BackEndServer.Station("南门店", "30.1", "120.1", now - 60, now + 3600));
        backEnd.signIn(PHONE, "李师傅");
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        TextView start = root.findViewById(R.id.tvStartTask);
        assertTrue(MainLooper.idleUntil(() -> start.getVisibility() == View.VISIBLE));
        // The button text carries the waybill's line code.
        assertEquals("开始任务 L-808", start.getText().toString());

        start.performClick();
        assertTrue(MainLooper.idleUntil(() -> "南门店".equals(text(root, R.id.tvRouteName))));
        // Clicking the button marks the waybill started on the back end, not only on screen.
        assertTrue(backEnd.server.isStarted(PHONE, "WB8"));
        assertEquals(View.GONE, root.findViewById(R.id.homeEmptyPage).getVisibility());
    }

    @Test
    public void theMissionDrawerListsTheWaybillsAndShowsThePickedOne() throws Exception {
        startedWaybill();
        // A second waybill, so the drawer has two entries to choose from.
        backEnd.server.addWaybill(PHONE, "WB9", "L-909", true,
                new BackEndServer.Station("北门店", "30.3", "120.3", now - 60, now + 3600));
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        assertTrue(MainLooper.idleUntil(() -> "东门店".equals(text(root, R.id.tvRouteName))));

        root.findViewById(R.id.tvMissionList).performClick();
        // the drawer slides open frame by frame; Robolectric draws no frames, so they are run here
        View drawers = root.findViewById(R.id.drawerlayout);
        // Thirty frames of 16 ms, about half a second of looper time; each frame runs the looper
        // and then advances the drawer's scroll.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawers.computeScroll();
        }
        RecyclerView missions = root.findViewById(R.id.rvMenu);
        assertTrue(MainLooper.idleUntil(() -> missions.getAdapter().getItemCount() == 2 && missions.getChildCount() == 2));
        // WB9 is the second row, after WB7.
        assertEquals("L-909", text(missions.getChildAt(1), R.id.tvLineCode));
        missions.getChildAt(1).performClick();
        assertTrue(MainLooper.idleUntil(() -> "北门店".equals(text(root, R.id.tvRouteName))));
    }

    @Test
    public void logoutFromTheUserCentreEndsTheSessionAndOpensLogin() throws Exception {
        startedWaybill();
        HomeActivity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Tab 1 is the user centre, where the driver's name, logout and number-change controls
        // live.
        tabs.getTabAt(1).select();
        assertTrue(MainLooper.idleUntil(() -> "李师傅".equals(text(home.getWindow().getDecorView(), R.id.tvDriverName))));

        home.findViewById(R.id.tvLogout).performClick();
        // Read from the application rather than from home, which is where the test expects the
        // login start to be recorded.
        Intent login = MainLooper.awaitStarted(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("com.solrodor.passui.LoginActivity", login.getComponent().getClassName());
        assertFalse(UserInfoManager.getInstance().initUserInfo());
    }

    @Test
    public void aDriverWhoChangesTheNumberFromTheUserCentreStaysTheSameDriver() throws Exception {
        startedWaybill();
        HomeActivity home = openHome();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(MainLooper.idleUntil(() -> "李师傅".equals(text(home.getWindow().getDecorView(), R.id.tvDriverName))));
        // The sign-in server is used to read the SMS codes it sends to each number.
        SignInServer signIn = backEnd.server.signIn();

        home.findViewById(R.id.tvModifyMobile).performClick();
        ModifyMobileNumActivity modify = Robolectric.buildActivity(ModifyMobileNumActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // No send button is pressed first, so opening the screen is what requests a code for the
        // current number.
        assertTrue(MainLooper.idleUntil(() -> signIn.smsCode(PHONE) != null));
        type(modify, com.solrodor.passui.R.id.et_sms_code, signIn.smsCode(PHONE));
        click(modify, com.solrodor.passui.R.id.btn_switch);
        // The modify button appears only after the current number has been verified, in the second
        // step of the screen.
        assertTrue(MainLooper.idleUntil(() -> modify.findViewById(com.solrodor.passui.R.id.btn_modify_phone) != null));
        type(modify, com.solrodor.passui.R.id.et_phone, NEW_PHONE);
        click(modify, com.solrodor.passui.R.id.btn_send_sms);
        assertTrue(MainLooper.idleUntil(() -> signIn.smsCode(NEW_PHONE) != null));
        type(modify, com.solrodor.passui.R.id.et_sms_code, signIn.smsCode(NEW_PHONE));
        click(modify, com.solrodor.passui.R.id.btn_modify_phone);
        // back on the user centre, still signed in as the same driver
        assertTrue(MainLooper.idleUntil(modify::isFinishing));
        // A one-element array lets the listener lambda set a flag the polling condition can read.
        boolean[] updated = new boolean[1];
        UserInfoManager.UserInfoUpdateListener listener = () -> updated[0] = true;
        UserInfoManager.getInstance().registUserInfoUpdateListener(listener);
        UserInfoManager.getInstance().updateUserInfo();
        assertTrue(MainLooper.idleUntil(() -> updated[0]));
        // Unregistered as soon as it has fired, so the listener does not stay on the shared
        // manager after this test.
        UserInfoManager.getInstance().unregistUserInfoListener(listener);
        assertEquals("李师傅", UserInfoManager.getInstance().getName());
        // Nothing else was started, so the number change did not send the driver back to login.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the library's phone is the new number, and a second change starts from it
        assertEquals(NEW_PHONE, PassApi.getPhone());
        home.findViewById(R.id.tvModifyMobile).performClick();
        ModifyMobileNumActivity again = Robolectric.buildActivity(ModifyMobileNumActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The second change screen starts from the new number, shown in its current-phone label.
        assertEquals("验证当前手机：" + NEW_PHONE, text(again.getWindow().getDecorView(), com.solrodor.passui.R.id.tv_phone));
        assertTrue(MainLooper.idleUntil(() -> signIn.smsCode(NEW_PHONE) != null));
        type(again, com.solrodor.passui.R.id.et_sms_code, signIn.smsCode(NEW_PHONE));
        click(again, com.solrodor.passui.R.id.btn_switch);
        assertTrue(MainLooper.idleUntil(() -> again.findViewById(com.solrodor.passui.R.id.btn_modify_phone) != null));

        // signed in again with the new number, the driver finds the same waybill
        SignIn.login(signIn, NEW_PHONE);
        View root = openHome().getWindow().getDecorView();
        assertTrue(MainLooper.idleUntil(() -> "东门店".equals(text(root, R.id.tvRouteName))));
    }

    @Test
    public void theUserCentreShowsTheNewMessageDotAndOpensMessagesAndSettings() throws Exception {
        startedWaybill();
        HomeActivity home = openHome();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View dot = home.findViewById(R.id.viewMessageNotice);
        // Hidden before any message exists for the driver.
        assertEquals(View.GONE, dot.getVisibility());

        backEnd.server.addMessage(PHONE, 3, "m-9", "新消息");
        // Asks the message manager for new messages right away instead of waiting for the next
        // poll.
        com.evrario.havitms.push.MsgDedupe.Companion.getNewMsgManager().requestNewMsg();
        assertTrue(MainLooper.idleUntil(() -> dot.getVisibility() == View.VISIBLE));

        home.findViewById(R.id.rlMessage).performClick();
        // Opening messages clears the dot as well as starting the message list.
        assertTrue(MainLooper.idleUntil(() -> dot.getVisibility() == View.GONE));
        assertEquals("com.evrario.havitms.message.MessageListActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.tvSetting).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        View about = Robolectric.buildActivity(com.evrario.havitms.about.AboutActivity.class, settings).setup().get()
                .getWindow().getDecorView();
        // The settings entry opens the about screen, whose version label is checked.
        assertEquals("版本 1.0", text(about, R.id.tvVersion));
    }

    @Test
    public void theCargoPlacePicturesOpenInFullScreenAndTheBackKeyClosesThem() throws Exception {
        startedWaybill();
        // The picture url points at the test back end's image path.
        backEnd.server.station(PHONE, "WB7", 0).cargoPictures.add(backEnd.server.url() + "/img/1.jpg");
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        // Waits for both the view to exist and to be visible, since the tip may be inflated before
        // it is shown.
        assertTrue(MainLooper.idleUntil(() -> root.findViewById(R.id.llCargoPlaceTip) != null
                && root.findViewById(R.id.llCargoPlaceTip).getVisibility() == View.VISIBLE));
        // The preview counts one picture and no videos.
        assertEquals("货位提示：1张图片，0个视频", text(root, R.id.tvCargoPlacePreview));

        root.findViewById(R.id.llCargoPlaceTip).performClick();
        Intent tips = shadowOf(home).getNextStartedActivity();
        com.evrario.havitms.home.cargoplacetip.CargoPlaceDetailActivity detail =
                Robolectric.buildActivity(com.evrario.havitms.home.cargoplacetip.CargoPlaceDetailActivity.class, tips).setup().get();
        RecyclerView groups = detail.findViewById(R.id.rvCargoPlace);
        assertTrue(MainLooper.idleUntil(() -> groups.getChildCount() == 1));
        assertEquals("货位图片", text(groups.getChildAt(0), R.id.tvGroupTitle));
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.flGroupContent)).getChildAt(0).performClick();
        assertTrue(MainLooper.idleUntil(() -> detail.findViewById(com.evrario.imguploader.R.id.tvNumberOf) != null));
        // The viewer's counter reads position over total, here one of one.
        assertEquals("1/1", text(detail.getWindow().getDecorView(), com.evrario.imguploader.R.id.tvNumberOf));
        // A null event is passed; the test relies only on the key code.
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // The viewer's counter view disappears once the back key has closed it.
        assertTrue(MainLooper.idleUntil(() -> detail.findViewById(com.evrario.imguploader.R.id.tvNumberOf) == null));
    }

    @Test
    public void theStationsSurroundingsAndVideoOpenFromTheCardAndTheVideoPlays() throws Exception {
        startedWaybill();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "station.mp4");
        // A tiny local file whose uri is added as the station's video.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        BackEndServer.Station station = backEnd.server.station(PHONE, "WB7", 0);
        station.aroundPictures.add(backEnd.server.url() + "/img/1.jpg");
        station.videos.add(Uri.fromFile(video).toString());
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        // The preview now counts one surroundings picture and one video.
        assertTrue(MainLooper.idleUntil(() -> "货位提示：1张图片，1个视频".equals(text(root, R.id.tvCargoPlacePreview))));

        root.findViewById(R.id.llCargoPlaceTip).performClick();
        com.evrario.havitms.home.cargoplacetip.CargoPlaceDetailActivity detail = Robolectric.buildActivity(
                com.evrario.havitms.home.cargoplacetip.CargoPlaceDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView groups = detail.findViewById(R.id.rvCargoPlace);
        assertTrue(MainLooper.idleUntil(() -> groups.getChildCount() == 2));
        // Surroundings pictures come first and the store video second.
        assertEquals("周边图片", text(groups.getChildAt(0), R.id.tvGroupTitle));
        assertEquals("门店视频", text(groups.getChildAt(1), R.id.tvGroupTitle));
        ((ViewGroup) groups.getChildAt(1).findViewById(R.id.flGroupContent)).getChildAt(0).performClick();
        // The player is started from the application context, not from the detail screen.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        // The loading tip hides and the player stays open, so the local file was accepted.
        assertTrue(MainLooper.idleUntil(() -> player.findViewById(R.id.mLoadingTip).getVisibility() == View.GONE));
        assertFalse(player.isFinishing());
    }

    @Test
    public void arrivalAtALaterStationIsRefusedWhileAnEarlierOneWaitsForItsHandOver() throws Exception {
        startedWaybill();
        // Status 2 marks station 0 as arrived but not handed over, the same value the arrival
        // swipe produces in the first test.
        backEnd.server.station(PHONE, "WB7", 0).routeStatus = 2;
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        assertTrue(MainLooper.idleUntil(() -> "东门店".equals(text(root, R.id.tvRouteName))));
        root.findViewById(R.id.btnRouteList).performClick();
        LinearLayout cards = ShadowDialog.getLatestDialog().findViewById(R.id.llRouteList);
        assertTrue(MainLooper.idleUntil(() -> cards.getChildCount() == 2));
        cards.getChildAt(1).performClick();
        ScrollButtonView slider = home.findViewById(R.id.scrollBtn);
        // Waits for both the second station and the arrival label on the slider before swiping.
        assertTrue(MainLooper.idleUntil(() -> "西门店".equals(text(root, R.id.tvRouteName))
                && "右滑确认到达".equals(((TextView) slider.getChildAt(0)).getText().toString())));

        swipe(slider);
        assertTrue(MainLooper.idleUntil(() -> {
            // The refusal appears in a dialog whose content view names the earlier station that
            // still needs its hand-over.
            View message = ShadowDialog.getLatestDialog().findViewById(com.solrodor.commonui.CommonUiResources.Id.content);
            return message != null && "请先完成东门店的交付".equals(((TextView) message).getText().toString());
        }));
        // Station 1 remains at status 1 on the back end: the arrival was not recorded.
        assertEquals(1, backEnd.server.routeStatus(PHONE, "WB7", 1));
    }
}
