package testsupport;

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
        SignIn.login(server.signIn(), phone);
    }

    @Override
    public void close() {
        PollingHelper.INSTANCE.stopAllPolling();
        System.clearProperty("havitms.server");
        server.close();
    }
}
