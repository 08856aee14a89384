package testsupport;

import static org.junit.Assert.assertTrue;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.PassManager;
import com.solrodor.libpasscore.login.LoginCallback;
import com.solrodor.libpasscore.model.LoginTaskModel;
import com.solrodor.libpasscore.sms.SmsCodeCallback;
import com.solrodor.polling.PollingHelper;

import java.io.IOException;

import standin.BackEndServer;

/** The back-end replacement for one test, with the setting pointed at it. */
public final class BackEnd implements AutoCloseable {
    public final BackEndServer server;

    public BackEnd() throws IOException {
        server = new BackEndServer();
        System.setProperty("havitms.server", server.url());
    }

    /** Adds the driver and signs in through the pass core, as the SMS screen does. */
    public void signIn(String phone, String name) throws InterruptedException {
        server.addDriver(phone, "pw", name);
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

    @Override
    public void close() {
        PollingHelper.INSTANCE.stopAllPolling();
        System.clearProperty("havitms.server");
        server.close();
    }
}
