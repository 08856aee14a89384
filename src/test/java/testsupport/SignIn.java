package testsupport;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solrodor.libpasscore.InitConfig;
import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.PassManager;
import com.solrodor.libpasscore.login.LoginCallback;
import com.solrodor.libpasscore.model.LoginTaskModel;
import com.solrodor.libpasscore.sms.SmsCodeCallback;
import com.solrodor.passui.PassUiLauncher;

import java.io.IOException;

import standin.SignInServer;

/**
 * One sign-in stand-in for the whole run; the pass core keeps its first configuration for the
 * life of the process, as it does on a device.
 */
public final class SignIn {
    private static SignInServer server;

    private SignIn() {
    }

    /** Signs phone in through the pass core, as the SMS screen does. */
    public static void login(SignInServer server, String phone) throws InterruptedException {
        PassManager.getInstance().clear();
        PassApi.sendSmsCode(phone, new SmsCodeCallback() {
        });
        assertTrue(MainLooper.idleUntil(() -> server.smsCode(phone) != null));
        PassApi.loginByCode(phone, server.smsCode(phone), new LoginCallback() {
            @Override
            public void onLoginError(int errno, String errmsg) {
            }

            @Override
            public void onLoginSuccess(LoginTaskModel model) {
            }
        });
        assertTrue(MainLooper.idleUntil(PassApi::isLoggedIn));
    }

    public static void stop() {
        System.clearProperty("havitms.server");
    }

    /** Starts the stand-in (once), points the setting at it and initialises the pass stack. */
    public static synchronized SignInServer start(Application application) throws IOException {
        if (server == null) {
            server = new SignInServer();
        }
        // The setting points the pass host at the stand-in; stop() clears it for the other tests.
        System.setProperty("havitms.server", server.url());
        PassUiLauncher.init(application, new InitConfig.InitConfigBuilder().setSecret("test-oaid").build());
        return server;
    }
}
