/*
 * Checks the log recorder's upload cycle against a recording server. Logs are kept in memory, and
 * an UploadLog request sends them as a form field named content. A failed upload moves them into a
 * .log file in the cache directory, and the next successful upload sends that file and deletes it.
 * ClearAllLog empties both memory and files; setUp runs it so each test starts with no leftover
 * logs. Uploads finish asynchronously, so waitFor pumps the main looper until the expected
 * requests or files appear.
 */
package com.evrario.uatu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrario.lib.application.SFApplication;
import com.evrario.uatu2.log.model.TextLogMessage;
import com.evrario.uatu2.manager.Uatu2LogManager;
import com.evrario.uatu2.manager.Uatu2LogOperateMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URLDecoder;
import java.util.function.BooleanSupplier;

import testsupport.MainLooper;
import testsupport.RecordingServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = SFApplication.class)
public class Uatu2Test {
    private RecordingServer server;

    @Before
    public void setUp() throws Exception {
        server = new RecordingServer().answer(200, request -> "{\"code\":0}");
        // Uploads go to the address in this property, which sends them to the recording server;
        // tearDown clears it.
        System.setProperty("havitms.server", server.url());
        Uatu2LogManager.INSTANCE.handle(Uatu2LogOperateMode.ClearAllLog.INSTANCE);
    }

    @After
    public void tearDown() {
        System.clearProperty("havitms.server");
        server.close();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue(MainLooper.idleUntil(done));
    }

    private static File[] logFiles() {
        // Failed uploads are written to the Uatu2log folder under the cache directory. listFiles
        // returns null when the folder does not exist, and that is counted as no files.
        File[] files = new File(Uatu2.instance.getApplication().getCacheDir(), "Uatu2log").listFiles();
        return files == null ? new File[0] : files;
    }

    private String uploaded(int index) throws Exception {
        String body = server.requests.get(index).body;
        assertTrue(body, body.startsWith("content="));
        return URLDecoder.decode(body.substring("content=".length()), "UTF-8");
    }

    @Test
    public void recordedLogIsUploadedWithItsHeader() throws Exception {
        Uatu2.instance.log(new TextLogMessage("到站|拍照"));
        Uatu2LogManager.INSTANCE.handle(Uatu2LogOperateMode.UploadLog.INSTANCE);
        waitFor(() -> !server.requests.isEmpty());

        assertEquals("/uatu2/log/upload", server.requests.get(0).path);
        // #### separates the header, which starts with android*, from the logs; each log ends with
        // * followed by its text.
        String[] payload = uploaded(0).split("####");
        assertTrue(payload[0], payload[0].startsWith("android*"));
        // The | inside the logged text arrives as a look-alike character, which keeps | free to
        // separate logs, as the next test relies on when it splits on it.
        assertTrue(payload[1], payload[1].endsWith("*到站丨拍照"));
    }

    @Test
    public void failedUploadKeepsTheLogsInAFileThatTheNextUploadSends() throws Exception {
        // A 200 reply whose code is not 0 counts as a failed upload, so both logs go into one
        // file.
        server.answer(200, request -> "{\"code\":500,\"message\":\"busy\"}");
        Uatu2.instance.log(new TextLogMessage("first"));
        Uatu2.instance.log(new TextLogMessage("second"));
        Uatu2LogManager.INSTANCE.handle(Uatu2LogOperateMode.UploadLog.INSTANCE);
        waitFor(() -> logFiles().length == 1 && logFiles()[0].getName().endsWith(".log"));

        server.answer(200, request -> "{\"code\":0}");
        Uatu2LogManager.INSTANCE.handle(Uatu2LogOperateMode.UploadLog.INSTANCE);
        waitFor(() -> server.requests.size() == 2 && logFiles().length == 0);
        // Both logs, read back from the file, go out in one upload, in the order they were logged.
        String[] logs = uploaded(1).split("####")[1].split("\\|");
        assertEquals(2, logs.length);
        assertTrue(logs[0].endsWith("*first"));
        assertTrue(logs[1].endsWith("*second"));
    }

    @Test
    public void clearingDropsTheLogsInMemoryAndInFiles() throws Exception {
        // An HTTP 500 also fails the upload, leaving "kept" in a file, while "in memory" is logged
        // afterwards and stays only in memory.
        server.answer(500, request -> "");
        Uatu2.instance.log(new TextLogMessage("kept"));
        Uatu2LogManager.INSTANCE.handle(Uatu2LogOperateMode.UploadLog.INSTANCE);
        waitFor(() -> logFiles().length == 1);
        Uatu2.instance.log(new TextLogMessage("in memory"));

        Uatu2LogManager.INSTANCE.handle(Uatu2LogOperateMode.ClearAllLog.INSTANCE);
        assertEquals(0, logFiles().length);
        server.answer(200, request -> "{\"code\":0}");
        Uatu2LogManager.INSTANCE.handle(Uatu2LogOperateMode.UploadLog.INSTANCE);
        // No waitFor here because nothing should be sent; the pause and idle give any upload time
        // to arrive before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The single request is the failed first upload; after clearing, the second upload had
        // nothing to send.
        assertEquals(1, server.requests.size());
    }
}
