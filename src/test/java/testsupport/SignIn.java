package testsupport;

import android.app.Application;

import com.solrodor.libpasscore.InitConfig;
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
