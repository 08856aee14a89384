package com.evrario.havitms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.os.Messenger;

import com.evrario.havitms.manager.UserInfoManager;
import com.evrario.havitms.passport.LoginManager;
import com.evrario.havitms.push.MsgDedupe;
import com.evrario.havitms.push.NewMessageService;
import com.evrario.havitms.push.model.NewMsgBean;
import com.evrario.lib.nxdesign.dialog.NXDialog;
import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.PassManager;
import com.solrodor.libpasscore.login.LoginCallback;
import com.solrodor.libpasscore.model.LoginTaskModel;
import com.solrodor.libpasscore.sms.SmsCodeCallback;
import com.solrodor.passui.LoginActivity;
import com.solrodor.polling.PollingHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.BackEndServer;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = SfApplication.class)
public class AppStartTest {
    private SfApplication app;
    private BackEndServer server;

    @Before
    public void setUp() throws Exception {
        app = (SfApplication) RuntimeEnvironment.getApplication();
        server = new BackEndServer();
        System.setProperty("havitms.server", server.url());
    }

    @After
    public void tearDown() {
        PollingHelper.INSTANCE.stopAllPolling();
        System.clearProperty("havitms.server");
        server.close();
    }

    /** signs the driver in through the pass core, as the SMS screen does */
    private void signIn(String phone) throws Exception {
        PassManager.getInstance().clear();
        PassApi.sendSmsCode(phone, new SmsCodeCallback() {
        });
        assertTrue(MainLooper.idleUntil(() -> server.signIn().smsCode(phone) != null));
        PassApi.loginByCode(phone, server.signIn().smsCode(phone), new LoginCallback() {
            @Override
            public void onLoginError(int errno, String errmsg) {
            }

            @Override
            public void onLoginSuccess(LoginTaskModel model) {
            }
        });
        assertTrue(MainLooper.idleUntil(PassApi::isLoggedIn));
    }

    @Test
    public void startUpInitialisesTheLibrariesAndStartsTheMessageService() {
        assertSame(app, SfApplication.Companion.getInstance());
        assertEquals(R.color.color_app_blue, NXDialog.INSTANCE.getThemeColor());
        assertFalse(PassApi.isLoggedIn() && UserInfoManager.Companion.getInstance().initUserInfo());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NewMessageService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void signedInDriverGetsTheProfileAndEachNewMessageOnce() throws Exception {
        server.addDriver("13800000101", "pw", "王师傅");
        signIn("13800000101");

        UserInfoManager users = UserInfoManager.Companion.getInstance();
        users.updateUserInfo();
        assertTrue(MainLooper.idleUntil(users::initUserInfo));
        assertEquals("王师傅", users.getName());

        List<NewMsgBean> received = new ArrayList<>();
        MsgDedupe.Companion.getNewMsgManager().subscribeNewMsg(received::addAll);
        server.addMessage("13800000101", 2, "m-1", "新任务");
        server.addMessage("13800000101", 2, "m-1", "新任务");
        NewMessageService service = Robolectric.buildService(NewMessageService.class).create().get();
        new Messenger(service.onBind(new Intent())).send(Message.obtain(null, NewMessageService.MSG_START_POLLING));
        assertTrue(MainLooper.idleUntil(() -> !received.isEmpty()));
        MsgDedupe.Companion.getNewMsgManager().requestNewMsg();
        MainLooper.idleUntil(() -> server.paths().stream().filter("/driver/newmsg"::equals).count() >= 2);
        assertEquals(1, received.size());
        assertEquals("m-1", received.get(0).getExt().getMid());
    }

    @Test
    public void logoutClearsTheDriverAndReturnsToLogin() throws Exception {
        server.addDriver("13800000102", "pw", "李师傅");
        signIn("13800000102");
        UserInfoManager users = UserInfoManager.Companion.getInstance();
        users.updateUserInfo();
        assertTrue(MainLooper.idleUntil(users::initUserInfo));
        shadowOf(app).clearNextStartedActivities();

        LoginManager.getInstance().logout();
        assertFalse(users.initUserInfo());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
