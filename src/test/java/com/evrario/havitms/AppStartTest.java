/*
 * Robolectric tests that start the real SfApplication against a local back end and check what
 * happens at start-up: library and service wiring, the signed-in driver's profile fetch, single
 * delivery of a repeated new message, logout, a session the back end has dropped, and batched
 * location upload. Each test gets a fresh BackEnd from setUp, which tearDown closes again, and
 * seeds or inspects it through `server`. Asynchronous work is awaited through MainLooper.idleUntil
 * and MainLooper.awaitStarted, and most of these waits are wrapped in assertTrue or assertNotNull
 * so that a wait which never succeeds fails the test.
 */
package com.evrario.havitms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;

import com.evrario.havitms.location.LocationHelper;
import com.evrario.havitms.manager.UserInfoManager;
import com.evrario.havitms.passport.LoginManager;
import com.evrario.havitms.push.MsgDedupe;
import com.evrario.havitms.push.NewMessageService;
import com.evrario.havitms.push.model.NewMsgBean;
import com.evrario.lib.nxdesign.dialog.NXDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.solrodor.libpasscore.PassApi;
import com.solrodor.mapsdk.location.AppLocationManager;
import com.solrodor.mapsdk.location.SFLocation;
import com.solrodor.passui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.BackEndServer;
import testsupport.BackEnd;
import testsupport.Gps;
import testsupport.MainLooper;

/**
 * The config names SfApplication, so Robolectric builds the app's own Application class for every
 * test; the start-up test checks its static instance against it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class AppStartTest {
    /**
     * The cast in setUp holds only because the config above names SfApplication as the application
     * class.
     */
    private SfApplication app;
    private BackEnd backEnd;
    /**
     * Captured once in setUp, so it keeps pointing at the back end created there even after a test
     * swaps `backEnd` for a new one.
     */
    private BackEndServer server;

    @Before
    public void setUp() throws Exception {
        app = (SfApplication) RuntimeEnvironment.getApplication();
        backEnd = new BackEnd();
        server = backEnd.server;
    }

    @After
    public void tearDown() {
        // Closes whichever BackEnd the field holds at the end; in the expired-session test that is
        // the replacement, because the first one was already closed there.
        backEnd.close();
    }

    @Test
    public void startUpInitialisesTheLibrariesAndStartsTheMessageService() {
        assertSame(app, SfApplication.Companion.getInstance());
        assertEquals(R.color.color_app_blue, NXDialog.INSTANCE.getThemeColor());
        // The && short-circuits, so initUserInfo is only called when PassApi reports a login; the
        // assertion holds either when nobody is logged in or when no profile is loaded.
        assertFalse(PassApi.isLoggedIn() && UserInfoManager.Companion.getInstance().initUserInfo());
        // the location SDK may start its own service first
        List<String> started = new ArrayList<>();
        // Drains the whole queue of started services until it returns null, because checking only
        // the first entry would miss the message service whenever the location SDK started its own
        // service first.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        // The list is passed as the failure message so a failing run shows every service that was
        // started.
        assertTrue(started.toString(), started.contains(NewMessageService.class.getName()));
    }

    @Test
    public void signedInDriverGetsTheProfileAndEachNewMessageOnce() throws Exception {
        backEnd.signIn("13800000101", "王师傅");

        UserInfoManager users = UserInfoManager.Companion.getInstance();
        // Only starts the fetch; the next line polls initUserInfo until it reports a loaded
        // profile.
        users.updateUserInfo();
        assertTrue(MainLooper.idleUntil(users::initUserInfo));
        assertEquals("王师傅", users.getName());

        List<NewMsgBean> received = new ArrayList<>();
        // Every batch the manager delivers is appended to `received`, so its size counts
        // deliveries across all later fetches.
        MsgDedupe.Companion.getNewMsgManager().subscribeNewMsg(received::addAll);
        server.addMessage("13800000101", 2, "m-1", "新任务");
        // The same message id is added a second time, so a duplicate exists on the back end for
        // the dedupe to drop.
        server.addMessage("13800000101", 2, "m-1", "新任务");
        NewMessageService service = Robolectric.buildService(NewMessageService.class).create().get();
        // Binds the service directly and sends MSG_START_POLLING through a Messenger on its
        // binder, in the same way a bound client would start polling.
        new Messenger(service.onBind(new Intent())).send(Message.obtain(null, NewMessageService.MSG_START_POLLING));
        assertTrue(MainLooper.idleUntil(() -> !received.isEmpty()));
        MsgDedupe.Companion.getNewMsgManager().requestNewMsg();
        // Waits for at least two requests to /driver/newmsg so that the second fetch has happened;
        // the result is not asserted, so if it never arrives the size check below still runs.
        MainLooper.idleUntil(() -> server.paths().stream().filter("/driver/newmsg"::equals).count() >= 2);
        // One entry although m-1 was added twice and fetched at least twice, so the repeated
        // message id was delivered only once.
        assertEquals(1, received.size());
        assertEquals("m-1", received.get(0).getExt().getMid());
    }

    @Test
    public void logoutClearsTheDriverAndReturnsToLogin() throws Exception {
        backEnd.signIn("13800000102", "李师傅");
        UserInfoManager users = UserInfoManager.Companion.getInstance();
        users.updateUserInfo();
        assertTrue(MainLooper.idleUntil(users::initUserInfo));
        // Clears earlier activity starts so that the activity read after logout is the one that
        // logout itself started.
        shadowOf(app).clearNextStartedActivities();

        LoginManager.getInstance().logout();
        assertFalse(users.initUserInfo());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Checked after the login screen opens: logout must also clear the stored name, not only
        // the logged-in flag.
        assertNull(users.getName());
    }

    @Test
    public void aSessionTheBackEndNoLongerKnowsEndsInLogout() throws Exception {
        backEnd.signIn("13800000104", "周师傅");
        backEnd.close();
        // The session was created on the closed back end, so the new one does not know the
        // driver's token.
        backEnd = new BackEnd(); // the back end restarted: the driver's session is gone
        shadowOf(app).clearNextStartedActivities();

        // This profile request is the one the new back end rejects, and that rejection leads to
        // the login screen and toast checked below.
        UserInfoManager.Companion.getInstance().updateUserInfo();
        Intent login = MainLooper.awaitStarted(shadowOf(app)::getNextStartedActivity);
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The toast uses a custom view, so its text is read from that view's tv_toast_msg field
        // rather than from ShadowToast's plain text.
        assertEquals("登录已过期，请重新登录", ((android.widget.TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.solrodor.commonui.R.id.tv_toast_msg)).getText().toString());
        assertFalse(UserInfoManager.Companion.getInstance().initUserInfo());
    }

    @Test
    public void fixesGoUpInBatchesOfThirtyAndLeaveTheCacheOnceTaken() throws Exception {
        backEnd.signIn("13800000103", "赵师傅");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Gps.newLocationManager();
        LocationHelper.getInstance().startLocate();
        AppLocationManager.getInstance().startLocate2();
        // A one-element array lets the lambda-free loop body record the first cached fix and still
        // read it after the loop.
        SFLocation[] first = new SFLocation[1];
        for (int i = 0; i < 30; i++) {
            // Copied into an effectively final local so the lambda below can capture this
            // iteration's count.
            int fixes = i;
            // Each fix moves 0.001 degrees in both latitude and longitude from the previous one,
            // so every fix is distinct; for example, i = 2 gives 30.102, 120.102.
            Gps.at(30.1 + i * 0.001, 120.1 + i * 0.001, 36f);
            // Waits until the cache holds more than i fixes, or until an upload has arrived,
            // because the fix that completes a batch may already have left the cache for the back
            // end.
            assertTrue(Gps.runUntil(() -> AppLocationManager.getInstance().getCachedLocations().size() > fixes
                    || !server.uploadedLocations("13800000103").isEmpty()));
            if (first[0] == null) first[0] = AppLocationManager.getInstance().getCachedLocations().get(0);
        }
        assertTrue(MainLooper.idleUntil(() -> !server.uploadedLocations("13800000103").isEmpty()));

        // The first upload is a JSON array of points, and each point is itself an array whose
        // element 0 is the latitude.
        JsonArray points = JsonParser.parseString(server.uploadedLocations("13800000103").get(0)).getAsJsonArray();
        assertEquals(30, points.size());
        JsonArray point = points.get(0).getAsJsonArray();
        assertEquals(first[0].getLatitude(), point.get(0).getAsDouble(), 1e-6);
        // The third element is 10.0 even though every fix was given an accuracy of 36, so the
        // upload does not carry the raw accuracy that was passed to Gps.at.
        assertEquals(10.0, point.get(2).getAsDouble(), 1e-6);
        // Polled after the upload because the cache is emptied only once the batch has been sent.
        assertTrue(MainLooper.idleUntil(() -> AppLocationManager.getInstance().getCachedLocations().isEmpty()));
        LocationHelper.getInstance().stopLocate();
        AppLocationManager.getInstance().stopLocate();
    }
}
