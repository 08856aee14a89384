/*
 * Runs RxHttpTask against a local RecordingServer that answers with the query and body it
 * received. EchoTask builds a Retrofit service for baseUrl plus its path. It sends the merged URL
 * parameters as the query and the form parameters as the POST body, and adds its own common
 * parameters. The tests check that parameters are merged and that the callbacks run start, next,
 * completed. They also check that the Kotlin request helper passes a result on, that a 500 reaches
 * onError, and that the shared OkHttp client is cached per cookie jar.
 */
package com.solrodor.libnetwork.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solrodor.network.callback.CallbackSubscriber;
import com.solrodor.network.callback.SubscriberCallback;
import com.solrodor.network.client.HttpClientSingleton;
import com.solrodor.network.client.RequestSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;
import testsupport.RecordingServer;

@RunWith(RobolectricTestRunner.class)
public class RxHttpTaskTest {
    /**
     * A form-encoded POST to "echo", resolved against the base URL given to createService.
     */
    public interface EchoService {
        @FormUrlEncoded
        @POST("echo")
        Observable<Map<String, Object>> echo(@QueryMap Map<String, Object> query, @FieldMap Map<String, Object> form);
    }

    /** Answers {"query": ..., "form": ...} with what it got, or 500 on /fail/. */
    private RecordingServer server;
    /**
     * The value ends in "/" so that Retrofit resolves "echo" under it instead of replacing its
     * last path segment.
     */
    private String baseUrl;

    /**
     * An inner class, so doRequestObservable can read the test's current baseUrl.
     */
    public class EchoTask extends RxHttpTask<EchoService, Map<String, Object>> {
        private final String path;

        EchoTask(String path) {
            this.path = path;
        }

        @Override
        public Map<String, Object> getCommonUrlParams() {
            Map<String, Object> common = new HashMap<>();
            common.put("os", "android");
            // The test expects this null entry to be absent from the query that is sent.
            common.put("cuid", null);
            return common;
        }

        @Override
        public Observable<Map<String, Object>> doRequestObservable() {
            // The path sits between the base URL and "echo". For example, "fail/" gives
            // …/fail/echo.
            return createService(baseUrl + path).echo(getAllUrlParams(), getAllFormParams());
        }
    }

    @Before
    public void startServer() throws Exception {
        // The reply is built from the raw query and body strings, so the assertions can search
        // them as text.
        server = new RecordingServer().answer(200, request -> "{\"query\":\"" + request.query + "\",\"form\":\"" + request.body + "\"}");
        baseUrl = server.url() + "/";
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void requestCarriesCommonAndOwnParamsAndReachesTheCallback() {
        EchoTask task = new EchoTask("");
        task.addParam("post_back", "7");
        // The integer is form-encoded as "count=2".
        task.addFormParam("count", 2);
        List<Object> events = new ArrayList<>();
        task.getObservable().subscribe(new CallbackSubscriber<>(new SubscriberCallback<Map<String, Object>>() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onNext(Map<String, Object> model) {
                events.add(model);
            }

            @Override
            public void onError(Throwable e) {
                events.add(e);
            }

            @Override
            public void onCompleted() {
                events.add("completed");
            }
        }));
        // All three events are checked right after subscribe, so the request and its callbacks
        // have already run on this thread.
        assertEquals(3, events.size());
        assertEquals("start", events.get(0));
        @SuppressWarnings("unchecked")
        Map<String, Object> echo = (Map<String, Object>) events.get(1);
        String query = (String) echo.get("query");
        assertTrue(query, query.contains("os=android") && query.contains("post_back=7"));
        assertFalse(query, query.contains("cuid"));
        assertEquals("count=2", echo.get("form"));
        assertEquals("completed", events.get(2));
    }

    @Test
    public void serverErrorEndsInOnErrorAndLambdasLeftOutAreSkipped() {
        List<Object> successes = new ArrayList<>();
        Function1<Map<String, Object>, Unit> onSuccess = model -> {
            successes.add(model);
            return Unit.INSTANCE;
        };
        // mask 11: only onSuccess is given, as NewMsgManager calls it
        RequestSource.Companion.request(new EchoTask(""), null, null, onSuccess, null, 11, null);
        // The success lambda has run exactly once by the time request returns.
        assertEquals(1, successes.size());

        List<Throwable> errors = new ArrayList<>();
        // From here on the server answers 500 to every request.
        server.answer(500, request -> "{}");
        new EchoTask("fail/").getObservable().subscribe(new CallbackSubscriber<>(new SubscriberCallback<Map<String, Object>>() {
            public void onStart() {
            }

            public void onNext(Map<String, Object> model) {
                successes.add(model);
            }

            public void onError(Throwable e) {
                errors.add(e);
            }

            public void onCompleted() {
            }
        }));
        // The failing request adds no success; it gives exactly one error.
        assertEquals(1, successes.size());
        assertEquals(1, errors.size());
    }

    @Test
    public void sharedClientIsRebuiltOnlyWhenTheCookieJarChangesAndResolvesThroughTheSystem() throws Exception {
        CookieJar jar = new CookieJar() {
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            }

            public List<Cookie> loadForRequest(HttpUrl url) {
                return new ArrayList<>();
            }
        };
        // The same jar returns the same client, and a different jar gives a different instance.
        assertSame(HttpClientSingleton.INSTANCE.getClient(jar), HttpClientSingleton.INSTANCE.getClient(jar));
        assertNotSame(HttpClientSingleton.INSTANCE.getClient(jar), HttpClientSingleton.INSTANCE.getClient(CookieJar.NO_COOKIES));
        // The shared client's resolver has to turn "localhost" into a loopback address.
        List<InetAddress> addresses = HttpClientSingleton.INSTANCE.getClient(jar).dns().lookup("localhost");
        assertTrue(addresses.get(0).isLoopbackAddress());
    }
}
