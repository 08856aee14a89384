/*
 * Drives the sign-in screens end to end under Robolectric against a sign-in server started for
 * each test. Each test opens a screen through the launcher, fills fields and clicks with the Steps
 * helpers, and waits on the main looper for background calls. It then checks both the screens
 * started and the server's accounts and sessions. Started activities are read one at a time from
 * the shadow application and built by hand, so a test sees exactly which screen each step opened.
 * The flows covered are SMS and password login, captcha refresh, forced password change, password
 * reset, registration with its agreement, mobile change, logout and the logger hook.
 */
package com.solrodor.passui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Steps.click;
import static testsupport.Steps.type;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.navigation.PassNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.SignInServer;
import testsupport.MainLooper;
import testsupport.SignIn;

@RunWith(RobolectricTestRunner.class)
public class PassUiTest {
    private Application app;
    private SignInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Starts the server for this test and keeps it, so accounts, SMS codes and captcha answers
        // can be set up and read back. tearDown stops it.
        server = SignIn.start(app);
    }

    @After
    public void tearDown() {
        SignIn.stop();
    }

    private Intent nextStarted() {
        // Pops the next started intent not yet read, or null when none is left, so each call sees
        // a given screen only once.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the login screen the way the app does and returns it. */
    private LoginActivity openLogin(int type) {
        PassUiLauncher.openLoginByType(type);
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the activity from the launcher's own intent so any extras it set reach the
        // screen.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** the next activity started once the background work is done */
    private Intent awaitStarted() throws Exception {
        // Waits on the main looper for an activity to be started. A null result means none came,
        // which fails the test.
        Intent started = MainLooper.awaitStarted(this::nextStarted);
        assertNotNull(started);
        return started;
    }

    @Test
    public void smsLoginSignsInAndHandsTheResultToTheApp() throws Exception {
        server.addAccount("13800000001", "secret1", false);
        // Opens the login screen with the same type value the other SMS tests use.
        LoginActivity login = openLogin(16777219);

        type(login, R.id.edt_phone, "13800000001");
        click(login, R.id.btn_send_sms);
        // The send button turns disabled once the code request is under way. Waiting for that
        // makes the code typed below the one the server issued.
        assertTrue(MainLooper.idleUntil(() -> !login.findViewById(R.id.btn_send_sms).isEnabled()));
        type(login, R.id.edt_sms_code, server.smsCode("13800000001"));
        click(login, R.id.btn_login);

        Intent result = awaitStarted();
        // Success arrives as a result intent with login set to 1 while the login screen finishes.
        // The stored session token must also be one the server knows.
        assertEquals(PassNavigator.ACTION_RESULT, result.getAction());
        assertEquals(1, result.getIntExtra("login", 0));
        assertTrue(login.isFinishing());
        assertTrue(PassApi.isLoggedIn());
        assertTrue(server.hasSession(PassApi.getUss()));
        assertEquals("13800000001", PassApi.getPhone());
    }

    @Test
    public void theLoggerThatWasSetGetsTheLibrarysRequestAndResponseLines() throws Exception {
        // A copy-on-write list, because the logger may be called off the main thread while the
        // assertions stream over the list.
        java.util.List<String> lines = new java.util.concurrent.CopyOnWriteArrayList<>();
        PassUiLauncher.setLogger(new com.solrodor.libpasscore.log.PassLogger() {
            @Override
            public void log(String tag, String message) {
                lines.add(tag + " " + message);
            }
        });
        try {
            // An empty callback is enough, since only the log lines the request produces are
            // checked.
            PassApi.sendSmsCode("13800000009", new com.solrodor.libpasscore.sms.SmsCodeCallback() {
            });
            assertTrue(MainLooper.idleUntil(() -> lines.stream().anyMatch(line -> line.startsWith("JsonCallback "))));
            assertTrue(lines.stream().anyMatch(line -> line.startsWith("NetInterface request: ")));
            assertTrue(lines.stream().anyMatch(line -> line.startsWith("NetInterface response: ")));
        } finally {
            // Resets the logger so later tests do not write into this list.
            PassUiLauncher.setLogger(null);
        }
    }

    @Test
    public void passwordLoginRefusesAWrongCaptchaThenSignsIn() throws Exception {
        server.addAccount("13800000002", "secret2", false);
        LoginActivity login = openLogin(33554435);
        com.solrodor.passui.widget.CaptchaImageView captcha = login.findViewById(R.id.img_view_captcha);
        // The captcha image loads in the background. Its token is needed later to ask the server
        // for the right answer.
        assertTrue(MainLooper.idleUntil(() -> captcha.getCaptchaToken() != null));
        String firstToken = captcha.getCaptchaToken();

        type(login, R.id.et_username, "13800000002");
        type(login, R.id.edit_password, "secret2");
        type(login, R.id.et_captcha, "wrong");
        click(login, R.id.btn_login);
        TextView error = login.findViewById(R.id.txt_error);
        // A wrong captcha must show its error text and then load a new image, whose token differs
        // from the first.
        assertTrue(MainLooper.idleUntil(() -> "图片验证码错误".equals(error.getText().toString())));
        assertTrue(MainLooper.idleUntil(() -> captcha.getCaptchaToken() != null
                && !captcha.getCaptchaToken().equals(firstToken)));

        // Answers with the text the server holds for the new token, since the captcha was replaced
        // after the failure.
        type(login, R.id.et_captcha, server.captchaText(captcha.getCaptchaToken()));
        click(login, R.id.btn_login);
        assertEquals(1, awaitStarted().getIntExtra("login", 0));
        assertTrue(PassApi.isLoggedIn());
    }

    @Test
    public void initialPasswordMustBeReplacedBeforeSigningIn() throws Exception {
        // The true flag marks this password as an initial one, which the flow below must make the
        // user replace.
        server.addAccount("13800000003", "initial", true);
        LoginActivity login = openLogin(16777219);
        type(login, R.id.edt_phone, "13800000003");
        click(login, R.id.btn_send_sms);
        assertTrue(MainLooper.idleUntil(() -> server.smsCode("13800000003") != null));
        type(login, R.id.edt_sms_code, server.smsCode("13800000003"));
        click(login, R.id.btn_login);

        // Instead of a result, login starts ResetPwdActivity, which opens with a dialog asking for
        // the initial password to be changed.
        Intent reset = awaitStarted();
        assertEquals(ResetPwdActivity.class.getName(), reset.getComponent().getClassName());
        ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class, reset).setup().get();
        assertEquals("首次登录请修改初始密码", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getMessage().toString());
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText("newsecret");
        ((EditText) activity.findViewById(R.id.et_confirm_new_pwd)).setText("newsecret");
        activity.findViewById(R.id.btn_modify).performClick();

        Intent reopen = awaitStarted();
        // After the change, the app is asked to open the login flow again, and the session is
        // kept.
        assertEquals(PassNavigator.ACTION_OPEN, reopen.getAction());
        assertEquals("login", reopen.getStringExtra("flow"));
        assertTrue(PassApi.isLoggedIn());
    }

    @Test
    public void forgotPasswordValidatesThePhoneThenResets() throws Exception {
        server.addAccount("13800000004", "forgotten", false);
        LoginActivity login = openLogin(33554435);
        click(login, R.id.btn_forgot_pwd);
        // The forgot-password button starts its screen, which is built here from the started
        // intent.
        ForgetPwdActivity forgot = Robolectric.buildActivity(ForgetPwdActivity.class, nextStarted()).setup().get();

        type(forgot, R.id.et_mobile_num, "13800000004");
        click(forgot, R.id.btn_send_sms);
        assertTrue(MainLooper.idleUntil(() -> server.smsCode("13800000004") != null));
        type(forgot, R.id.et_sms_code, server.smsCode("13800000004"));
        // Submits the phone and code. The next step is ready once btn_confirm can be found.
        click(forgot, R.id.btn_switch);
        assertTrue(MainLooper.idleUntil(() -> forgot.findViewById(R.id.btn_confirm) != null));

        type(forgot, R.id.et_new_pwd, "remembered");
        type(forgot, R.id.et_confirm_new_pwd, "remembered");
        click(forgot, R.id.btn_confirm);
        // back on the login screen under it, with no other screen opened
        assertTrue(MainLooper.idleUntil(forgot::isFinishing));
        // No new screen is started: the reset screen just finishes and leaves login open
        // underneath.
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerNeedsTheAgreementThenCreatesTheAccount() throws Exception {
        LoginActivity login = openLogin(16777219);
        click(login, R.id.btn_right);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted()).setup().get();

        type(register, R.id.et_phone, "13800000005");
        click(register, R.id.btn_send_sms);
        assertTrue(MainLooper.idleUntil(() -> server.smsCode("13800000005") != null));
        type(register, R.id.et_sms_code, server.smsCode("13800000005"));
        click(register, R.id.btn_switch);
        // With the agreement box unticked, moving on is refused and the error shows in tv_error.
        assertEquals("请阅读平台协议", ((TextView) register.findViewById(R.id.tv_error)).getText().toString());

        TextView agreement = register.findViewById(R.id.tv_protocol_url);
        assertEquals("《平台服务协议》", agreement.getText().toString());
        // Clicking the agreement title starts a web screen that loads the agreement page.
        agreement.performClick();
        Intent page = nextStarted();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("https://pass.example/agreement",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        ((android.widget.CheckBox) register.findViewById(R.id.cb_agree)).setChecked(true);
        click(register, R.id.btn_switch);
        // Waits for the password step to appear before typing into it.
        MainLooper.idleUntil(() -> register.findViewById(R.id.btn_register) != null);
        type(register, R.id.et_new_pwd, "fresh");
        type(register, R.id.et_confirm_new_pwd, "fresh");
        click(register, R.id.btn_register);
        assertTrue(MainLooper.idleUntil(register::isFinishing));
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
        // The account now exists on the server, and no screen followed the finished register
        // screen.
        assertTrue(server.hasAccount("13800000005"));
    }

    @Test
    public void changeMobileValidatesTheOldPhoneThenBindsTheNewOne() throws Exception {
        server.addAccount("13800000006", "mobile", false);
        // Signs in through the core first, without going through the login screen.
        smsLogin("13800000006");
        PassUiLauncher.openModifyMobileNum();
        ModifyMobileNumActivity modify = Robolectric.buildActivity(ModifyMobileNumActivity.class, nextStarted()).setup().get();
        // Opening the screen sends a code to the current phone by itself, with no click, so the
        // test waits for that code to reach the server.
        assertTrue(MainLooper.idleUntil(() -> server.smsCode("13800000006") != null));
        type(modify, R.id.et_sms_code, server.smsCode("13800000006"));
        click(modify, R.id.btn_switch);
        assertTrue(MainLooper.idleUntil(() -> modify.findViewById(R.id.btn_modify_phone) != null));

        type(modify, R.id.et_phone, "13900000006");
        click(modify, R.id.btn_send_sms);
        assertTrue(MainLooper.idleUntil(() -> server.smsCode("13900000006") != null));
        type(modify, R.id.et_sms_code, server.smsCode("13900000006"));
        // Binding the new phone moves the account: afterwards the server knows the new number and
        // no longer knows the old one.
        click(modify, R.id.btn_modify_phone);
        assertTrue(MainLooper.idleUntil(modify::isFinishing));
        assertNull(nextStarted());
        assertTrue(server.hasAccount("13900000006"));
        assertFalse(server.hasAccount("13800000006"));
    }

    @Test
    public void logoutEndsTheSessionThereAndHere() throws Exception {
        server.addAccount("13800000007", "bye", false);
        smsLogin("13800000007");
        String uss = PassApi.getUss();
        // A one-element array, because the callback can only change state reached through an
        // effectively final variable.
        final boolean[] done = new boolean[1];
        PassApi.logout(new com.solrodor.libpasscore.logout.LogoutCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(int httpStatus, String baseStatus) {
            }
        });
        assertTrue(MainLooper.idleUntil(() -> done[0]));
        // Logout must end the session both on the server and locally.
        assertFalse(server.hasSession(uss));
        assertFalse(PassApi.isLoggedIn());
    }

    @Test
    public void smsLoginRefusesAnEmptyCodeAndShowsAWrongOne() throws Exception {
        server.addAccount("13800000008", "rules", false);
        LoginActivity login = openLogin(16777219);
        type(login, R.id.edt_phone, "13800000008");
        // Forced on so the click reaches the screen's own check of the empty code field, which
        // answers with a toast.
        login.findViewById(R.id.btn_login).setEnabled(true);
        click(login, R.id.btn_login);
        assertEquals("请填入正确信息", ShadowToast.getTextOfLatestToast());

        click(login, R.id.btn_send_sms);
        assertTrue(MainLooper.idleUntil(() -> server.smsCode("13800000008") != null));
        // Types a code sure to differ from the issued one: 111111 when the server issued 000000,
        // otherwise 000000.
        type(login, R.id.edt_sms_code, "000000".equals(server.smsCode("13800000008")) ? "111111" : "000000");
        click(login, R.id.btn_login);
        TextView error = login.findViewById(R.id.txt_error);
        assertTrue(MainLooper.idleUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("验证码错误", error.getText().toString());
        // A wrong code keeps the user on the screen with the error visible.
        assertFalse(login.isFinishing());
    }

    @Test
    public void theSwitchFlipsBetweenCodeAndPasswordLogin() {
        LoginActivity login = openLogin(16777219);
        assertNotNull(login.findViewById(R.id.edt_phone));
        click(login, R.id.btn_switch);
        // Idles so the switch's view changes are applied before visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(login.findViewById(R.id.et_username).isShown());
        assertFalse(login.findViewById(R.id.edt_phone).isShown());
    }

    /** signs in through the pass core the way the SMS screen does */
    private void smsLogin(String phone) throws Exception {
        // Delegates to SignIn.login with this test's server.
        SignIn.login(server, phone);
    }
}
