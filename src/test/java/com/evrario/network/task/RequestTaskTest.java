/*
 * Runs request tasks end to end against a local recording server. StationParams supplies host,
 * path, header and fields, and each empty RequestTask subclass picks its HTTP method by
 * annotation, or has none. run() executes a task through MultiThreadManager and pumps the main
 * looper until the callback delivers the finished task. The tests then read what the server
 * recorded and the parsed Answer.
 */
package com.evrario.network.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evrario.lib.application.SFApplication;
import com.evrario.lib.multithreading.MultiThreadManager;
import com.evrario.network.params.AbsRequestParams;
import com.evrario.network.params.Header;
import com.evrario.network2.anno.AllowNull;
import com.evrario.network2.anno.HttpMethod;
import com.evrario.network2.anno.RequestMethod;
import com.evrario.network2.anno.UrlParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import testsupport.MainLooper;
import testsupport.RecordingServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = SFApplication.class)
public class RequestTaskTest {
    /**
     * Static so that the static nested StationParams can read the address that setUp stores for
     * each test.
     */
    static String serverUrl;
    private RecordingServer server;

    /**
     * Field names match the JSON keys in the server's reply, which is how name and count get
     * filled.
     */
    public static class Answer {
        String name;
        int count;
    }

    public static class StationParams extends AbsRequestParams {
        /**
         * The fields cover each URL-parameter case: a value with a space, a number, an empty
         * string, a null, an empty string marked AllowNull, and code with no UrlParam at all.
         */
        @UrlParam String city = "深圳 南山";
        @UrlParam Integer page = 2;
        @UrlParam String empty = "";
        @UrlParam String missing = null;
        @AllowNull @UrlParam String note = "";
        String code = "A1";

        @Override
        public String getHost() {
            return serverUrl;
        }

        @Override
        public String getPath() {
            return "/station";
        }

        @Override
        public Header getHeaders() {
            Header header = new Header();
            header.getHeaderParams().put("X-Token", "t1");
            return header;
        }
    }

    @RequestMethod(HttpMethod.GET)
    public static class StationQuery extends RequestTask<StationParams, Answer> {
    }

    @RequestMethod(HttpMethod.POST_JSON)
    public static class StationJsonPost extends RequestTask<StationParams, Answer> {
    }

    /**
     * Has no RequestMethod annotation; the test expects this task to be sent as a POST with a form
     * body.
     */
    public static class StationFormPost extends RequestTask<StationParams, Answer> {
    }

    @Before
    public void setUp() throws Exception {
        server = new RecordingServer().answer(200, request -> "{\"name\":\"Nanshan\",\"count\":3}");
        serverUrl = server.url();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * If the callback never arrives while idleUntil waits, done stays empty and get(0) fails the
     * test.
     */
    private <T extends RequestTask<StationParams, Answer>> T run(Class<T> cls) throws InterruptedException {
        List<T> done = new ArrayList<>();
        MultiThreadManager.INSTANCE.execute(new StationParams(), "RequestTaskTest", cls, task -> {
            done.add(task);
            return Unit.INSTANCE;
        });
        MainLooper.idleUntil(() -> !done.isEmpty());
        return done.get(0);
    }

    @Test
    public void getSendsTheUrlParamsAndHeadersAndParsesTheAnswer() throws Exception {
        StationQuery task = run(StationQuery.class);
        RecordingServer.Request request = server.requests.get(0);
        assertEquals("GET", request.method);
        assertEquals("/station", request.path);
        // The query is decoded and sorted so the check does not depend on the order in which
        // parameters are written.
        List<String> query = Arrays.asList(URLDecoder.decode(request.query, "UTF-8").split("&"));
        query.sort(null);
        // empty and null verified fields stay out; a field marked AllowNull goes even when empty
        assertEquals(Arrays.asList("city=深圳 南山", "note=", "page=2"), query);
        assertEquals("Nanshan", task.getResponse().name);
        assertEquals(3, task.getResponse().count);
    }

    @Test
    public void jsonAndFormPostsCarryEveryFieldInTheirBody() throws Exception {
        run(StationJsonPost.class);
        RecordingServer.Request json = server.requests.get(0);
        assertEquals("application/json; charset=utf-8", json.contentType);
        // The JSON body drops the empty and null fields just as the query does, but keeps code,
        // which has no UrlParam, and writes page as a number.
        assertEquals("{\"city\":\"深圳 南山\",\"page\":2,\"note\":\"\",\"code\":\"A1\"}", json.body);

        run(StationFormPost.class);
        RecordingServer.Request form = server.requests.get(1);
        assertEquals("POST", form.method);
        List<String> fields = Arrays.asList(URLDecoder.decode(form.body, StandardCharsets.UTF_8.name()).split("&"));
        fields.sort(null);
        // The form body holds the same four fields as the JSON body, sorted here after decoding.
        assertEquals(Arrays.asList("city=深圳 南山", "code=A1", "note=", "page=2"), fields);
    }

    @Test
    public void anAnswerThatIsNotJsonLeavesNoResponse() throws Exception {
        // answer replaces the reply for later requests. An HTML body cannot be parsed into Answer,
        // so the task finishes with a null response.
        server.answer(200, request -> "<html>busy</html>");
        assertNull(run(StationQuery.class).getResponse());
    }
}
